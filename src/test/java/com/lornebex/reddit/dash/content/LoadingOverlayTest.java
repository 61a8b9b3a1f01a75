/*
 * Drives LoadingOverlayActivity with the intent that a tap on an imgur page link in post p3
 * produces. One case waits for the overlay to finish, then checks that the image overlay it
 * started got the direct image URL. The other waits for an error toast, then checks that the page
 * was requested, the overlay stayed open and nothing was started.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornebex.reddit.dash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Imgur page links: the loading overlay finds the image on the page and opens it. */
public class LoadingOverlayTest extends FeedLinkTest {

    @Test
    public void anImgurPageLinkOpensTheImageOfThePage() {
        LoadingOverlayActivity loading = start(LoadingOverlayActivity.class, tapLinkOfPost("p3", "https://imgur.com/cozycat"));

        // Finishing marks that the page was fetched and the image was found, so the started
        // activity is read only after it.
        await("the image found", loading::isFinishing);
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageOverlayActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://i.imgur.com/cozycat.png", image.getStringExtra("url"));
    }

    @Test
    public void aPageThatIsNotThereSaysSoAndOpensNothing() {
        LoadingOverlayActivity loading = start(LoadingOverlayActivity.class, tapLinkOfPost("p3", "https://imgur.com/nothere"));

        await("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(loading.getString(R.string.general_connection_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("GET /imgur.com/nothere"));
        assertFalse(loading.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
