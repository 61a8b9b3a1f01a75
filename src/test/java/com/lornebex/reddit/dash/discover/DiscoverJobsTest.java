/*
 * Drives the discover screen the way a user reaches it: drawer item 5000 on the main activity
 * starts DiscoverActivity, and the test builds that activity from the started intent. The fields
 * hold the main activity and whichever discover screen is current. A search replaces that field
 * with the DiscoverSearchActivity it started, so the helpers that read names from the list work on
 * either screen.
 */
package com.lornebex.reddit.dash.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.discover.search.DiscoverSearchActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Discover from the drawer: popular, trending and new subreddits, and subreddit search. */
@Config(qualifiers = "w400dp-h4000dp")
public class DiscoverJobsTest extends AppTest {

    private MainActivity main;
    private Activity discover;

    @Test
    public void discoverTabsListTheServersSubredditsAndOpenThem() {
        openDiscover();
        assertEquals(List.of("Popular", "Trending", "New"), tabs());
        // The lists load from the server after the screen opens, so await polls the names until
        // they match exactly and in order.
        await("popular", () -> names().equals(List.of("askreddit", "pics", "funny", "worldnews", "aww", "androiddev", "dashforreddit")));

        tab("Trending");
        await("trending", () -> names().equals(List.of("androiddev", "aww")));

        tab("New");
        await("new", () -> names().equals(List.of("nsfwart", "androiddev", "aww", "pics", "worldnews", "funny", "askreddit", "dashforreddit")));
        // Screen.row finds the row that shows aww; tapping it starts the subreddit screen for it.
        Screen.row(discover.findViewById(R.id.recyclerView), "aww").performClick();
        Intent aww = shadowOf(discover).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), aww.getComponent().getClassName());
        assertEquals("aww", aww.getStringExtra("subreddit"));
    }

    @Test
    public void subredditSearchListsTheMatchesAndAnEmptyQuerySearchesNothing() {
        openDiscover();

        // A query of only spaces starts no search screen.
        search("  ");
        assertNull(shadowOf(discover).getNextStartedActivity());

        search("pictures");
        Intent intent = shadowOf(discover).getNextStartedActivity();
        assertEquals(DiscoverSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen replaces discover in the field, so names() reads its list.
        discover = Robolectric.buildActivity(DiscoverSearchActivity.class, intent).setup().get();
        await("the matches", () -> names().equals(List.of("pics", "aww")));
        // The server's request log shows that the search went to the subreddits search endpoint
        // and carried the query.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /oauth.reddit.com/subreddits/search?") && r.contains("q=pictures")));
    }

    @Test
    public void trendingThatFailsToLoadStaysOnScreenForPullToRefresh() {
        // The server is stopped before the screen opens, so the trending request fails.
        server.stop();
        openDiscover();

        tab("Trending");

        ViewGroup pages = discover.findViewById(R.id.viewPager);
        // After the failure, the page still holds a content view instead of being emptied.
        await("the list after the error", () -> !Screen.views(pages, R.id.contentView).isEmpty());
        assertEquals(discover.getString(R.string.discover_trending_error), ShadowToast.getTextOfLatestToast());
    }

    private void search(String query) {
        // Opens the search dialog from the menu, types the query and confirms. settle() runs after
        // the menu click and after the confirm, so the dialog is read only once it shows.
        shadowOf(discover).clickMenuItem(R.id.search);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Screen.editText(dialog.getWindow().getDecorView()).setText(query);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void tab(String title) {
        Screen.withText(discover.findViewById(R.id.tabLayout), title).performClick();
        settle();
    }

    private void openDiscover() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer item 5000 is the discover entry; its intent is checked before the screen is built
        // from it.
        Drawer.openItem(main, 5000L);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoverActivity.class.getName(), intent.getComponent().getClassName());
        discover = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
        settle();
    }

    private List<String> tabs() {
        return Screen.tabs(discover.findViewById(R.id.tabLayout));
    }

    private List<String> names() {
        View list = discover.findViewById(R.id.recyclerView);
        // Before the list exists the names are empty, so await keeps polling instead of failing on
        // null.
        return list == null ? List.of() : Screen.texts(list, R.id.subreddit);
    }
}
