/*
 * Opens image and GIF links from a feed post into ImageOverlayActivity. A still image shows in the
 * subsampling view, with open, share and copy buttons. A GIF plays as a GifDrawable in the
 * fallback PhotoView while the subsampling view stays hidden.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lornebex.reddit.dash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;
import uk.co.senab.photoview.PhotoView;

/** The image and GIF overlay, opened from a post of the feed. */
public class ImageOverlayTest extends FeedLinkTest {

    @Test
    public void anImageLinkShowsTheImageWithOpenShareAndCopy() {
        // The post's own link is reused, so the overlay loads the image the server already serves
        // for p1.
        String url = server.store().post("p1").url;
        ImageOverlayActivity overlay = start(ImageOverlayActivity.class, tapLinkOfPost("p1", url));

        SubsamplingScaleImageView image = overlay.findViewById(R.id.image);
        // The download's progress already hides the spinner, so wait for the image itself.
        await("the image", () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.progressBarIndeterminate).getVisibility());

        overlay.findViewById(R.id.external).performClick();
        // The external button starts a plain ACTION_VIEW of the link.
        Intent external = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(url, external.getDataString());

        overlay.findViewById(R.id.share).performClick();
        // Share starts a chooser. The link is in the text extra of the intent it wraps.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        overlay.findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the link on the clipboard as the first item of the primary clip and confirms
        // with a toast.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(overlay.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGifLinkPlaysInTheOverlay() {
        ImageOverlayActivity overlay = start(ImageOverlayActivity.class, tapLinkOfPost("p3", "https://media.example.com/dance.gif"));

        PhotoView gif = overlay.findViewById(R.id.imageFallback);
        // The drawable is polled until it is a GifDrawable, because an earlier drawable in the
        // fallback view would not show the GIF is playing.
        await("the GIF", () -> gif.getDrawable() instanceof GifDrawable);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.image).getVisibility());
    }
}
