package com.lornebex.reddit.dash.browser.customtabs;

import android.app.Activity;
import android.net.Uri;

import com.lornebex.reddit.dash.Navigator;

/**
 * What CustomTabsLauncher does when no installed browser can show a custom tab: the url opens in
 * the app's own browser.
 */
public class TabCallback {

    public void openUri(Activity activity, Uri uri) {
        Navigator.openInAppBrowser(activity, uri.toString());
    }
}
