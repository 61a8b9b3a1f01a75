/*
 * Opens YoutubeOverlayActivity with the intent that Navigator.openYoutubeOverlay starts from a
 * plain activity, with tap-to-close turned on in the default shared preferences. The overlay must
 * report SERVICE_MISSING in a toast without closing, and must finish once its container is tapped.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The YouTube overlay, started with the intent Navigator builds (the link-type code keeps YouTube
 * links from it). This device has no YouTube player service.
 */
public class YoutubeOverlayTest extends AppTest {

    @Test
    public void theOverlaySaysThePlayerIsMissingAndClosesOnTap() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tap_close_youtube_overlay", true).commit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openYoutubeOverlay(from, "abc123");
        YoutubeOverlayActivity overlay = Robolectric
                .buildActivity(YoutubeOverlayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        settle();
        assertEquals("SERVICE_MISSING", ShadowToast.getTextOfLatestToast());
        // The missing service alone does not close the overlay; only the tap at the end does.
        assertFalse(overlay.isFinishing());

        overlay.findViewById(R.id.container).performClick();
        assertTrue(overlay.isFinishing());
    }
}
