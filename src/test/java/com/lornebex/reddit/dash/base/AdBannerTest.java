/*
 * Checks where the view with id adView turns up: the feed has none, a thread opened by tapping a
 * post shows one reading "Ad", and the submit screen has none. start asserts that the next intent
 * targets the expected activity before building it, and shownBanner searches the whole window for
 * the banner.
 */
package com.lornebex.reddit.dash.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.submit.SubmitActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The ad banner stand-in: shown on the screens that don't opt out, absent from the others. */
@Config(qualifiers = "w400dp-h4000dp")
public class AdBannerTest extends AppTest {

    @Test
    public void aThreadShowsTheBannerWhileTheFeedAndTheSubmitScreenDoNot() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        logIn("alice");
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = feed.findViewById(R.id.recyclerView);
        String title = server.store().post("p5").title;
        // The feed loads over the network, so the test waits until p5's title is on screen before
        // checking for the banner.
        await("the front page", () -> Screen.withText(list, title) != null);
        assertNull(Screen.view(feed.getWindow().getDecorView(), R.id.adView));

        Screen.row(list, title).performClick();
        // The click only records the next intent; start builds the thread activity from it.
        TextView banner = (TextView) shownBanner(start(CommentsActivity.class, shadowOf(app).getNextStartedActivity()));
        assertEquals("Ad", banner.getText().toString());

        shadowOf(feed).clickMenuItem(R.id.submit);
        // The submit screen is started from the feed's menu and must show no banner.
        assertNull(shownBanner(start(SubmitActivity.class, shadowOf(app).getNextStartedActivity())));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails with both class names when the app started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static View shownBanner(Activity activity) {
        // Returns null when no adView exists anywhere in the window.
        return Screen.view(activity.getWindow().getDecorView(), R.id.adView);
    }
}
