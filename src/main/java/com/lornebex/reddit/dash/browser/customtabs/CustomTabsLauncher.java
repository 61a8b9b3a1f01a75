package com.lornebex.reddit.dash.browser.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens a url in a custom tab of a browser that offers them, or hands it to the fallback when no
 * installed browser does.
 */
public class CustomTabsLauncher {

    /** The service a browser declares when it can show custom tabs. */
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, TabCallback fallback) {
        String packageName = findCustomTabsPackage(activity, uri);

        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The first app that views the url and also offers the custom tabs service, the default viewer
     * first; null when there is none.
     */
    private static String findCustomTabsPackage(Context context, Uri uri) {
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);

        ResolveInfo defaultViewer = pm.resolveActivity(viewIntent, 0);
        if (defaultViewer != null && supportsCustomTabs(pm, defaultViewer.activityInfo.packageName)) {
            return defaultViewer.activityInfo.packageName;
        }

        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            if (supportsCustomTabs(pm, info.activityInfo.packageName)) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }

    private static boolean supportsCustomTabs(PackageManager pm, String packageName) {
        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        serviceIntent.setPackage(packageName);
        return pm.resolveService(serviceIntent, 0) != null;
    }
}
