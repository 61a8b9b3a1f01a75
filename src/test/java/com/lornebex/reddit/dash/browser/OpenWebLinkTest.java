/*
 * Taps the link of post p3 under each browser setting. Before default_browser is written, a fake
 * browser that both views the URL and offers the custom-tabs service gets a VIEW intent addressed
 * to its package, with title visibility 1. Mode "1" opens BrowserActivity, which loads the URL,
 * shows it as subtitle and has no visible ad. Mode "2" gives an implicit VIEW intent with neither
 * package nor component, so the system picks the app.
 */
package com.lornebex.reddit.dash.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.FeedLinkTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A web link of the feed opened by the browser setting: custom tab, in-app browser or another app.
 * The link-type code types web links as images, so image handling is off here.
 */
public class OpenWebLinkTest extends FeedLinkTest {

    @Test
    public void theBrowserSettingPicksCustomTabInAppBrowserOrAnotherApp() {
        String url = server.store().post("p3").url;
        // Both resolve entries are in place before the first tap.
        installCustomTabsBrowser(url);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("handle_images", false).commit();

        Intent tab = tapLinkOfPost("p3", url);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
        assertEquals("org.example.browser", tab.getPackage());
        // 1 is the custom-tabs value for showing the page title; since the default is 0, a missing
        // extra fails.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));

        browserMode("1");
        // Tapping the same post again after the setting changed shows that the mode is read at tap
        // time.
        BrowserActivity browser = start(BrowserActivity.class, tapAgain("p3"));
        WebView page = browser.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(url, ((TextView) browser.findViewById(R.id.subtitle)).getText().toString());
        assertNull("no ads in the browser", visibleAd(browser));

        browserMode("2");
        Intent other = tapAgain("p3");
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(url, other.getDataString());
        // With no package and no component the intent is implicit, so any app that views the URL
        // may take it.
        assertNull(other.getPackage());
        assertNull(other.getComponent());
    }

    /** The device's part: a browser app that views the link and offers custom tabs. */
    private void installCustomTabsBrowser(String url) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // An activity entry answers a VIEW query for exactly this URL.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.browser";
        viewer.activityInfo.name = "org.example.browser.Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.example.browser";
        tabs.serviceInfo.name = "org.example.browser.Tabs";
        // The service entry is matched by action and package, the query a custom-tabs client makes
        // to learn whether a browser supports tabs.
        packages.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService")
                .setPackage("org.example.browser"), tabs);
    }

    private void browserMode(String mode) {
        // commit writes synchronously, so the next tap sees the new mode.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("default_browser", mode).commit();
    }

    private static View visibleAd(BrowserActivity browser) {
        View ad = browser.findViewById(R.id.adView);
        // A banner that exists but is not VISIBLE counts as absent.
        return ad != null && ad.getVisibility() == View.VISIBLE ? ad : null;
    }
}
