/*
 * Opens an imgur album from a feed post's thumbnail and checks the overlay. The tests cover the
 * page counter, the first image's title and caption, the caption dialog, the grid that jumps to a
 * picked image, and the toast shown when the album cannot be loaded.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Imgur albums, opened from a post of the feed. */
public class AlbumOverlayTest extends FeedLinkTest {

    @Test
    public void anAlbumLinkShowsItsImagesInPagesAndAGrid() {
        AlbumOverlayActivity overlay = start(AlbumOverlayActivity.class, tapLinkOfPost("p3", "https://imgur.com/a/trip"));
        TextView subtitle = overlay.findViewById(R.id.subtitle);
        // The counter reads "1 / 2" only once both images are known, so it marks the album as
        // loaded.
        await("the album", () -> "1 / 2".contentEquals(subtitle.getText()));
        assertEquals("Day one", text(overlay, R.id.title));
        assertEquals("The bay at noon", text(overlay, R.id.caption));
        assertTrue(server.requests().contains("GET /imgur.com/ajaxalbums/getimages/trip/hit.json?all=true"));
        overlay.findViewById(R.id.caption).performClick();
        settle();
        // Tapping the caption opens a dialog that shows it together with the image's direct link.
        View caption = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("The bay at noon", ((TextView) caption.findViewById(R.id.caption)).getText().toString());
        assertEquals("https://i.imgur.com/beach1.jpg", ((TextView) caption.findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        overlay.findViewById(R.id.gridToggle).performClick();
        GridView grid = overlay.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // GridView creates its child views only when measured and laid out. Without this,
        // getChildAt(1) returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 400, 800);
        assertEquals(2, grid.getAdapter().getCount());
        // Picking the second image closes the grid and turns the pager to it, so the counter reads
        // "2 / 2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        settle();

        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("2 / 2", text(overlay, R.id.subtitle));
        assertEquals("Day two", text(overlay, R.id.title));
    }

    @Test
    public void anAlbumThatIsNotThereSaysSo() {
        AlbumOverlayActivity overlay = start(AlbumOverlayActivity.class, tapLinkOfPost("p3", "https://imgur.com/a/gone"));

        // A failed album load ends in a general connection-error toast with the progress bar
        // hidden.
        await("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(overlay.getString(R.string.general_connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay.findViewById(R.id.progressBar).getVisibility());
    }

    private static String text(AlbumOverlayActivity overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }
}
