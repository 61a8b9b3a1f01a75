/*
 * Robolectric tests that drive MainActivity and the screens it starts against the local reddit
 * server from AppTest. Each test calls launchMain first, because it fills the main field that
 * openSubreddit, openBottomSheet and the assertions read. A screen started by an intent is not
 * created on its own: the test takes the intent with getNextStartedActivity, checks its class and
 * extras, and builds that activity from it where its content matters. Expected listings are
 * written as seed post ids that posts turns into titles from the server store. Results that arrive
 * from the server are waited for with await rather than asserted at once.
 */
package com.lornebex.reddit.dash.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.subscription.search.SearchActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Rx;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** One subreddit or multireddit, its sidebar, and post search, from the home feed. */
@Config(qualifiers = "w400dp-h4000dp")
public class SubredditJobsTest extends AppTest {

    /**
     * Holds the feed started by launchMain and stays null until launchMain runs.
     */
    private MainActivity main;

    @Test
    public void subredditAndMultiredditListingsOpenFromTheFeed() throws Exception {
        // Signing in before launchMain starts the feed as alice, whose subscriptions supply the
        // favs row picked from the sheet below.
        logInWithSubscriptions("alice");
        launchMain();

        Activity androiddev = openSubreddit("androiddev");
        assertEquals("androiddev", title(androiddev));
        assertEquals(posts("p10", "p5"), titles(androiddev));

        View sheet = openBottomSheet();
        sheetRow(sheet, "favs").performClick();
        // The multireddit loads into main itself rather than a new activity, so the wait polls
        // main's list.
        await("the multireddit", () -> titles(main).equals(posts("p1", "p6", "p7")));
        assertEquals("favs", title(main));
        shadowOf(main).clickMenuItem(R.id.sidebar);
        settle();
        View members = main.findViewById(R.id.multiSubreddits);
        // A multireddit's sidebar lists its member subreddits, here in the order pics then aww.
        assertEquals(List.of("pics", "aww"), Screen.texts(members, R.id.subreddit));
        Screen.row(members, "aww").performClick();
        // Only the intent is recorded and no activity is created, so only its target class and the
        // subreddit extra are checked.
        Intent aww = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), aww.getComponent().getClassName());
        assertEquals("aww", aww.getStringExtra("subreddit"));
    }

    @Test
    public void sidebarSubscribesOnTheServerAndListsTheModerators() throws Exception {
        logInWithSubscriptions("alice");
        launchMain();
        Activity androiddev = openSubreddit("androiddev");

        shadowOf(androiddev).clickMenuItem(R.id.sidebar);
        // The sidebar fills in from the server, so its name view is polled before the subscriber
        // count and the box are read.
        await("the sidebar", () -> "androiddev".equals(text(androiddev, R.id.subredditName)));
        assertEquals("300 subscribers", text(androiddev, R.id.subscriberCount));
        CheckBox subscribed = androiddev.findViewById(R.id.subscribed);
        assertTrue(subscribed.isChecked());

        // The first click unchecks the box and is awaited on the server before the second click
        // checks it again; both waits poll the server's store, not the box.
        subscribed.performClick();
        await("unsubscribed on the server", () -> !server.store().user("alice").subscriptions.contains("androiddev"));
        subscribed.performClick();
        await("subscribed on the server", () -> server.store().user("alice").subscriptions.contains("androiddev"));

        androiddev.findViewById(R.id.subredditModerators).performClick();
        // The dialog is checked for null and then for its list view, so the items are read only
        // once both exist.
        await("the moderators", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog moderators = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("alice", "bob"), List.of(shadowOf(moderators).getItems()).stream().map(Object::toString).toList());
        // Index 1 is bob, the second name in the list asserted above.
        shadowOf(moderators).clickOnItem(1);
        Intent bob = shadowOf(androiddev).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), bob.getComponent().getClassName());
        assertEquals("bob", bob.getStringExtra("username"));
    }

    @Test
    public void postSearchFromTheFeedMenuListsMatchesInTheChosenSort() {
        // No login here, so the search starts from the front page, whose dialog leaves the
        // subreddit limit unticked.
        launchMain();

        shadowOf(main).clickMenuItem(R.id.search);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox limit = dialog.findViewById(R.id.limit);
        assertFalse("the front page limits to no subreddit", limit.isChecked());
        ((EditText) dialog.findViewById(R.id.text)).setText(" what ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The input was typed as " what " and arrives as "what", so the spaces are trimmed before
        // the intent is built.
        assertEquals("what", intent.getStringExtra("query"));

        // Building from the intent gives SearchActivity the query extra it searches for.
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The count is awaited and membership checked with containsAll, so the default order of
        // the two matches is not asserted.
        await("the matches", () -> titles(search).size() == 2);
        assertTrue(titles(search).containsAll(posts("p2", "p12")));
        shadowOf(search).clickMenuItem(R.id.search_sort_new);
        // Waiting for a sort=new search request first means the next await checks a list reloaded
        // in that sort.
        await("the newest first", () -> server.requests().stream().anyMatch(r -> r.contains("/search?") && r.contains("sort=new")));
        await("the new order", () -> titles(search).equals(posts("p12", "p2")));
    }

    @Test
    public void anUnknownSubredditShowsTheListingErrorAndTheSidebarError() {
        launchMain();
        View sheet = openBottomSheet();
        ((EditText) Screen.view(sheet, R.id.subredditSearch)).setText("nosuchsub");
        // The idle calls in await run only work that is already due, so the looper clock is moved
        // 250 ms for any work the typing posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        await("the go-to row", () -> Screen.texts(sheet, R.id.subscription).contains("Go to /r/nosuchsub"));

        sheetRow(sheet, "Go to /r/nosuchsub").performClick();
        View list = main.findViewById(R.id.recyclerView);
        await("the error row", () -> Screen.view(list, R.id.listingError) != null);
        // The error row replaces the posts, so no titles are left.
        assertTrue(titles(main).isEmpty());
        shadowOf(main).clickMenuItem(R.id.sidebar);
        settle();
        // A subreddit that does not exist gets the sidebar_error text in the sidebar's error view.
        assertEquals(main.getString(R.string.sidebar_error), text(main, R.id.error));
    }

    @Test
    public void aFeedStartedWhileBackgroundWorkLagsPreparesItsMenu() {
        launchMain();
        // Background work waits until the second feed has started and prepared its options menu.
        List<Runnable> held = new ArrayList<>();
        Executor holding = held::add;
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(holding));
        MainActivity second;
        try {
            // Only this setup uses the holding scheduler; the finally block resets the hooks even
            // if setup throws.
            second = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            RxJavaHooks.reset();
        }
        // The held tasks are replayed on the real IO scheduler only after setup has returned, so
        // their results arrive after the options menu was prepared.
        held.forEach(work -> Schedulers.io().createWorker().schedule(work::run));

        await("the second feed", () -> !titles(second).isEmpty());
        MenuItem hot = shadowOf(second).getOptionsMenu().findItem(R.id.sort_hot);
        // The hot sort is checked even though the feed's data came after the menu was built.
        assertTrue(hot.isChecked());
    }

    /** Opens the subreddit of the feed's first post in it through that post's actions sheet. */
    private Activity openSubreddit(String name) {
        View list = main.findViewById(R.id.recyclerView);
        // Stays null if no post on the feed belongs to the subreddit name.
        String post = null;
        for (String title : titles(main)) {
            // The post == null test keeps the first match in feed order.
            if (post == null && server.store().posts.values().stream().anyMatch(p -> p.title.equals(title) && p.sr.equals(name))) {
                post = title;
            }
        }
        // The post's more button opens its actions sheet as a dialog.
        Screen.view(Screen.row(list, post), R.id.more).performClick();
        settle();
        View row = Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "/r/" + name);
        // Walks up from the "/r/name" text to the row that is a direct child of the RecyclerView,
        // which is the view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        // The subreddit screen is returned only after its listing shows at least one post.
        await("r/" + name, () -> !titles(screen).isEmpty());
        return screen;
    }

    /** Signs in and stores the user's subscriptions, as the login screen does. */
    private void logInWithSubscriptions(String user) throws Exception {
        Rx.complete(app.getSubscriptionManager().initializeAccount(logIn(user)));
    }

    private void launchMain() {
        // Stores the feed in main for the helpers; the await makes sure the front page has loaded
        // before any test continues.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the front page", () -> !titles(main).isEmpty());
    }

    private View openBottomSheet() {
        ((Toolbar) main.findViewById(R.id.toolbar)).performClick();
        settle();
        // The bottom sheet is shown as a dialog, and its decor view is the root that sheetRow
        // searches.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View sheetRow(View sheet, String subscription) {
        View view = null;
        // Without a break the last label with the text wins if several rows match.
        for (View label : Screen.views(sheet, R.id.subscription)) {
            if (subscription.contentEquals(((TextView) label).getText())) {
                view = label;
            }
        }
        // Fails with the subscription's name as the message when no row has that text.
        assertNotNull(subscription, view);
        // Climbs from the label to the RecyclerView's direct child so the click goes to the whole
        // row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is absent, so await conditions can compare against it without
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static List<String> titles(Activity activity) {
        return Screen.texts(activity.findViewById(R.id.recyclerView), R.id.title);
    }

    private List<String> posts(String... ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids) {
            // Keeps the order of the ids, so the result can be compared with an on-screen order.
            titles.add(server.store().post(id).title);
        }
        return titles;
    }
}
