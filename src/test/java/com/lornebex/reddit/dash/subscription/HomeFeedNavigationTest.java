/*
 * Tests moving between subscriptions on MainActivity's home feed. This covers the bottom sheet
 * opened by tapping the toolbar, with local filtering and a debounced server search when nothing
 * matches; the random-subreddit menu item; the long-press back to the frontpage; and back presses
 * with the exit dialog. Before each test runs, launch waits until the default subscriptions are
 * stored and the eight front-page posts show. The sheet helpers, openSheet, type, rows and row,
 * all work on the sheet dialog's decor view.
 */
package com.lornebex.reddit.dash.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localreddit.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Moving between subscriptions on the home feed: the bottom sheet, random subreddit, back. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough to show whole listings
public class HomeFeedNavigationTest extends AppTest {

    /**
     * The exact request line the server logs for a subreddit-name search. Counting uses equals, so
     * only identical lines count.
     */
    private static final String SEARCH = "POST /oauth.reddit.com/api/search_reddit_names";

    private MainActivity activity;
    private View list;

    @Test
    public void bottomSheetFiltersSearchesTheServerAndSwitchesTheFeed() {
        launch();
        View sheet = openSheet();
        // Unfiltered, the sheet lists frontpage and all, then the stored defaults.
        assertEquals(List.of("frontpage", "all", "askreddit", "funny", "pics", "worldnews"), rows(sheet));

        type(sheet, "ask");
        // "ask" narrows the list locally, with no request.
        assertEquals(List.of("askreddit"), rows(sheet));

        type(sheet, "andr");
        // "andr" matches no stored name, so after the wait the text is searched on the server, and
        // the rows stay empty until it answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        await("the server's names", () -> !rows(sheet).isEmpty());
        // The server's names are followed by a row that offers the typed text as a subreddit.
        assertEquals(List.of("androiddev", "Go to /r/andr"), rows(sheet));

        row(sheet, "androiddev").performClick();
        // The picked subreddit's listing holds p10 then p5.
        await("r/androiddev", () -> titles().equals(postTitles("p10", "p5")));
        assertEquals("androiddev", toolbar().getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A long press on the toolbar goes back to the frontpage and its eight posts.
        toolbar().performLongClick();
        await("the front page", () -> titles().size() == 8);
        assertEquals("Frontpage", toolbar().getTitle().toString());
    }

    @Test
    public void filterSearchesTheServerOnlyWhenNothingMatchesAndTheTextRestsForTheDebounce() {
        launch();
        View sheet = openSheet();

        // "pic" matches pics locally, so even past the wait nothing is sent.
        type(sheet, "pic");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("pics"), rows(sheet));

        // Trace: "xq" matches nothing, but "fun" returns 100ms later and drops that pending
        // search. The second "xq" is replaced by "aw" after 100ms, so only "aw" is searched, which
        // makes exactly one request.
        type(sheet, "f");
        type(sheet, "fu");
        type(sheet, "fun");
        type(sheet, "xq");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(sheet, "fun"); // matches again within the wait, so "xq" is never searched
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("funny"), rows(sheet));
        type(sheet, "xq");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(sheet, "aw");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await("the server's names", () -> !rows(sheet).isEmpty());
        assertEquals(List.of("aww", "Go to /r/aw"), rows(sheet));
        assertEquals(1, server.requests().stream().filter(SEARCH::equals).count());
    }

    @Test
    public void randomSubredditShowsTheSubredditTheServerPicked() {
        launch();

        shadowOf(activity).clickMenuItem(R.id.random_subreddit);

        // The title must leave "Frontpage" and rows must show before the picked name is read.
        await("another subreddit", () -> !"Frontpage".contentEquals(toolbar().getTitle()) && !titles().isEmpty());
        String picked = toolbar().getTitle().toString();
        assertTrue(server.requests().contains("GET /oauth.reddit.com/r/random/about"));
        List<String> expected = new ArrayList<>();
        // Expected titles are the seeded posts whose subreddit equals the title. The checks use
        // size and containsAll, so their order does not matter.
        for (Store.Post post : server.store().posts.values()) {
            if (post.sr.equals(picked)) {
                expected.add(post.title);
            }
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected.size(), titles().size());
        assertTrue(titles().containsAll(expected));
    }

    @Test
    public void aRandomSubredditThatFailsToLoadShowsTheErrorRow() {
        launch();
        // Stopping the server first makes the random request fail.
        server.stop();

        shadowOf(activity).clickMenuItem(R.id.random_subreddit);

        ListingAdapter<?, ?> adapter = (ListingAdapter<?, ?>) ((RecyclerView) list).getAdapter();
        // When the load fails, the adapter shows its error footer, and the loading footer must be
        // gone.
        await("the error row", adapter::hasErrorFooter);
        assertFalse(adapter.hasLoadingFooter());
    }

    @Test
    public void backReturnsToTheDefaultThenConfirmsTheExit() {
        launch();
        // The test leaves the default first, so that the first back has somewhere to return.
        pick("askreddit");

        // With the return setting at its default, back shows the default subscription rather than
        // asking to exit.
        activity.onBackPressed();
        await("the front page", () -> "Frontpage".contentEquals(toolbar().getTitle()) && titles().size() == 8);

        activity.onBackPressed();
        settle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getListView().performItemClick(null, 0, 0); // "don't ask again"
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // Confirming with "don't ask again" checked clears the stored confirm-exit choice and
        // finishes the activity.
        assertFalse(app.getPrefs().isConfirmExit());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backHonoursTheReturnSettingAndTheStoredExitChoice() {
        // With returning off, the very first back goes to the exit dialog.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("start_subscription_pressing_back", false).commit();
        launch();
        pick("askreddit");

        activity.onBackPressed();
        settle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("asks at once, without returning to the default", exit.isShowing());
        // Declining keeps the activity on askreddit.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals("askreddit", toolbar().getTitle().toString());

        app.getPrefs().setConfirmExit(false);
        // Clears the recorded dialogs so that a null afterwards proves no new dialog was shown.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        settle();
        assertNull("no dialog once the user said not to ask", ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The first start stores reddit's default subreddits, then shows the feed again.
        await("the default subscriptions", () -> !SubscriptionModel.listAll(SubscriptionModel.class).isEmpty());
        // The first start shows the feed again after storing the defaults, so the list is settled
        // before the posts are awaited.
        settle();
        await("the front page", () -> titles().size() == 8);
    }

    /** Picks a subscription from the bottom sheet and waits for its first posts. */
    private void pick(String subscription) {
        row(openSheet(), subscription).performClick();
        // A matching title alone is not enough: the list must also hold the subreddit's first
        // seeded post.
        await(subscription, () -> subscription.contentEquals(toolbar().getTitle())
                && Screen.texts(list, R.id.title).contains(firstTitleIn(subscription)));
    }

    /** Taps the toolbar and returns the bottom sheet's window. */
    private View openSheet() {
        toolbar().performClick();
        settle();
        // Takes the latest dialog to be the sheet, then checks that it is showing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.getWindow().getDecorView();
    }

    /**
     * Returns the first post of that subreddit in the store's iteration order, and throws
     * AssertionError when the subreddit has none.
     */
    private String firstTitleIn(String subreddit) {
        for (Store.Post post : server.store().posts.values()) {
            if (post.sr.equals(subreddit)) {
                return post.title;
            }
        }
        throw new AssertionError("no post in " + subreddit);
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    private List<String> titles() {
        return Screen.texts(list, R.id.title);
    }

    private List<String> postTitles(String... ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids) {
            titles.add(server.store().post(id).title);
        }
        return titles;
    }

    private static void type(View sheet, String text) {
        ((EditText) Screen.view(sheet, R.id.subredditSearch)).setText(text);
        settle();
    }

    private static List<String> rows(View sheet) {
        return Screen.texts(sheet, R.id.subscription);
    }

    /** The row (the list's child) that shows this subscription. */
    private static View row(View sheet, String subscription) {
        // The loop keeps the last label with that exact text, not the first.
        View view = null;
        for (View label : Screen.views(sheet, R.id.subscription)) {
            if (subscription.contentEquals(((android.widget.TextView) label).getText())) {
                view = label;
            }
        }
        assertNotNull(subscription, view);
        // Climbs from the label to the list's direct child, which is the view whose click picks
        // the row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
