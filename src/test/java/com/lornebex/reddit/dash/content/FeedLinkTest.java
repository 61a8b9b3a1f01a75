package com.lornebex.reddit.dash.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Base of the link and media tests: a post of the front page carries the link under test. */
@Config(qualifiers = "w400dp-h4000dp")
public abstract class FeedLinkTest extends AppTest {

    protected MainActivity feed;

    /** Gives the post this link on the server, opens the front page and taps the post's thumbnail. */
    protected Intent tapLinkOfPost(String post, String url) {
        // Marking viewed writes from a thread of its own that would outlive the test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        server.store().post(post).url = url;
        feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = feed.findViewById(R.id.recyclerView);
        String title = server.store().post(post).title;
        await("the front page", () -> Screen.withText(list, title) != null);
        return tapAgain(post);
    }

    /** Taps the post's thumbnail again in the open front page. */
    protected Intent tapAgain(String post) {
        View list = feed.findViewById(R.id.recyclerView);
        Screen.view(Screen.row(list, server.store().post(post).title), R.id.thumbnail).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the screen the intent names, checking it is this one. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
