/*
 * Plays an imgur gifv link from a feed post in VideoOverlayActivity, under Robolectric's shadow
 * media player. The shadow only plays sources that were registered first, so the mp4 behind the
 * gifv is registered before the overlay starts. A create listener collects every player, so the
 * test can inspect the one the overlay made.
 */
package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import com.lornebex.reddit.dash.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Imgur GIFV links play as video in the video overlay. */
public class VideoOverlayTest extends FeedLinkTest {

    @Test
    public void aGifvLinkPlaysItsMp4AndTheControlStopsIt() {
        // The device's part: the player knows the clip the app asks for.
        String clip = localreddit.Redirect.map("https://i.imgur.com/clip.mp4");
        // The clip is registered under the address that localreddit.Redirect.map gives for the
        // mp4, which is the source the player is later checked to have. MediaInfo gives it 3000 ms
        // of duration and no delay for preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        VideoOverlayActivity overlay = start(VideoOverlayActivity.class, tapLinkOfPost("p3", "https://i.imgur.com/clip.gifv"));
        await("playback", () -> overlay.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        // The last player created is the one checked, in case more than one was made.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(clip), org.robolectric.Shadows.shadowOf(player).getDataSource());
        assertEquals(View.GONE, overlay.findViewById(R.id.shutter).getVisibility());

        overlay.findViewById(R.id.controls).performClick();
        assertFalse(player.isPlaying());
    }
}
