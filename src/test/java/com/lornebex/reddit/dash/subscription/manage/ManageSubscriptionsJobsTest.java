/*
 * Robolectric tests of ManageSubscriptionsActivity, reached as a user would: openManage starts
 * MainActivity, opens the toolbar's bottom sheet, clicks its edit button and builds the manage
 * screen from the intent that click produced. The controller field lets tests pause, resume,
 * recreate and destroy that screen, and manage must be read again from it after a recreate.
 * Assertions compare three lists: rows reads the names on screen, stored reads the current
 * account's subscriptions from the database by sort_order, and the server store holds the user's
 * subscriptions. Server failure is made by stopping and restarting the LocalReddit server, and
 * errors are found by their snackbar text.
 */
package com.lornebex.reddit.dash.subscription.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Rx;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Managing subscriptions, opened from the feed's bottom sheet: reorder, add, remove, sync. */
@Config(qualifiers = "w400dp-h4000dp")
public class ManageSubscriptionsJobsTest extends AppTest {

    /**
     * Filled by openManage; the remove test also uses it to open the feed's sheet after the manage
     * screen is destroyed.
     */
    private MainActivity main;
    /**
     * Keeps the manage screen's lifecycle in the test's hands; each pause is what triggers storing
     * the order.
     */
    private ActivityController<ManageSubscriptionsActivity> controller;
    /**
     * Must be reassigned from controller after recreate, since the old activity is gone.
     */
    private ManageSubscriptionsActivity manage;

    @Test
    public void draggedAndSortedOrdersAreStoredWhenTheScreenPauses() {
        openManage();
        // Without a login these are the default subscriptions, with frontpage and all at the top.
        assertEquals(List.of("frontpage", "all", "askreddit", "funny", "pics", "worldnews"), rows());

        // Dropping worldnews on askreddit's row puts it in askreddit's place and moves askreddit,
        // funny and pics down one.
        drag("worldnews", "askreddit");
        assertEquals(List.of("frontpage", "all", "worldnews", "askreddit", "funny", "pics"), rows());
        controller.pause();
        // The order is awaited only after pause, as the screen writes its order when it pauses.
        await("the dragged order stored", () -> stored().equals(rows()));
        // The saving thread rebuilds the cache after the database write.
        await("the dragged order cached", () -> names(app.getSubscriptionManager().getSubscriptions()).equals(rows()));

        controller.resume();
        shadowOf(manage).clickMenuItem(R.id.sort_alpha);
        settle();
        // The name sort keeps frontpage and all at the top and orders only the rows after them.
        assertEquals(List.of("frontpage", "all", "askreddit", "funny", "pics", "worldnews"), rows());
        controller.pause();
        await("the sorted order stored", () -> stored().equals(rows()));
        settle(); // the saving thread then rebuilds the cache
    }

    @Test
    public void addedSubredditIsSubscribedOnTheServerAndAnAddedDomainListsItsPosts() throws Exception {
        logInWithSubscriptions("alice");
        openManage();

        // Both add dialogs are confirmed with empty fields to show that nothing is added.
        add(R.id.addSubreddit, "", "");
        add(R.id.addDomain, "", "");
        // Six is alice's list before any add: frontpage, all, androiddev, aww, pics and favs.
        assertEquals("empty names add nothing", 6, rows().size());

        add(R.id.addSubreddit, "worldnews", "");
        await("the added subreddit", () -> rows().contains("worldnews"));
        // add ticks the dialog's subscribe box, so the new subreddit must also reach the server.
        await("subscribed on the server", () -> server.store().user("alice").subscriptions.contains("worldnews"));

        add(R.id.addDomain, "example.com", "Examples");
        // A domain row shows the display name given in the dialog, not the domain.
        await("the added domain", () -> rows().contains("Examples"));
        // The screen has not been paused yet, so adds are stored right away rather than on pause.
        assertEquals(stored(), rows());

        // The manage screen is destroyed so the feed's sheet can be opened from main.
        controller.pause().stop().destroy();
        ((Toolbar) main.findViewById(R.id.toolbar)).performClick();
        settle();
        View row = Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Examples");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        View feed = main.findViewById(R.id.recyclerView);
        await("the domain's posts", () -> Screen.texts(feed, R.id.title).equals(List.of(server.store().post("p3").title)));
        // The domain row loads the domain's hot listing with a limit of 25.
        assertTrue(server.requests().contains("GET /oauth.reddit.com/domain/example.com/hot?limit=25"));
    }

    @Test
    public void removeUnsubscribesOnTheServerOnlyWhenAsked() throws Exception {
        logInWithSubscriptions("alice");
        openManage();

        // Removing pics with the unsubscribe option ticked must also drop it on the server.
        remove("pics", true);
        await("pics removed", () -> !rows().contains("pics"));
        await("unsubscribed on the server", () -> !server.store().user("alice").subscriptions.contains("pics"));

        Screen.row(manage.findViewById(R.id.recyclerView), "aww").findViewById(R.id.remove).performClick();
        settle();
        // manage is read again from the controller and the button pressed is on the latest dialog,
        // so the remove must still go through after the screen is rebuilt.
        controller.recreate(); // the screen turns while the dialog is open
        manage = controller.get();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("aww removed", () -> !rows().contains("aww"));
        // The stored list now lacks both pics and aww.
        assertEquals(List.of("frontpage", "all", "androiddev", "favs"), stored());
        settle();
        // Without the unsubscribe option the server keeps aww.
        assertTrue(server.store().user("alice").subscriptions.contains("aww"));
    }

    @Test
    public void syncAddsAndDropsWhatChangedOnTheServerAndRetriesOnceItIsBack() throws Exception {
        logInWithSubscriptions("alice");
        openManage();
        // Only the server changes here; the screen and database still hold the old list until a
        // sync.
        server.store().user("alice").subscriptions.remove("aww");
        server.store().user("alice").subscriptions.add("funny");

        server.stop();
        sync();
        await("the sync error", () -> snackbar(manage.getString(R.string.syncing_subscriptions_failed)) != null);
        // A failed sync leaves the list on screen as it was.
        assertEquals(List.of("frontpage", "all", "androiddev", "aww", "pics", "favs"), rows());

        server.restart();
        // The snackbar's action retries the sync once the server is back.
        snackbarAction(manage.getString(R.string.syncing_subscriptions_failed)).performClick();
        await("the synced list", () -> rows().contains("funny"));
        // On screen funny falls among the subreddits by name, while the stored order keeps the
        // earlier entries and appends funny last.
        assertEquals("sorted by name", List.of("frontpage", "all", "androiddev", "funny", "pics", "favs"), rows());
        assertEquals(List.of("frontpage", "all", "androiddev", "pics", "favs", "funny"), stored());
    }

    @Test
    public void failedAddAndRemoveNameTheSubscriptionAndRetry() throws Exception {
        logInWithSubscriptions("alice");
        openManage();
        // The session has run out while the server is away, so renewing it fails.
        app.getUserRepository().getCurrentAccount().setExpirationDate(new Date(0));
        server.stop();

        remove("aww", false);
        await("the remove error", () -> snackbar("Removing aww failed") != null);
        add(R.id.addSubreddit, "funny", "");
        await("the add error", () -> snackbar("Adding funny failed") != null);

        server.restart();
        // Only the add is retried; the failed remove is left alone.
        snackbarAction("Adding funny failed").performClick();
        await("funny subscribed on the server", () -> server.store().user("alice").subscriptions.contains("funny"));
        // The retried subreddit also shows on screen.
        assertTrue(rows().contains("funny"));
    }

    private void sync() {
        shadowOf(manage).clickMenuItem(R.id.sync);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Ticking item 0 makes the sync also drop subreddits the server no longer has.
        shadowOf(dialog).clickOnItem(0); // remove unsubscribed subreddits
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void remove(String name, boolean unsubscribe) {
        Screen.row(manage.findViewById(R.id.recyclerView), name).findViewById(R.id.remove).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (unsubscribe) {
            // Item 0 is the option to unsubscribe on the server as well; it is left unticked when
            // unsubscribe is false.
            shadowOf(dialog).clickOnItem(0);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private TextView snackbar(String message) {
        return Screen.withText(manage.getWindow().getDecorView(), message);
    }

    /** The action button beside the snackbar's message. */
    private View snackbarAction(String message) {
        // Takes the message's parent and reads its second child, so the layout must put the
        // message first and the action second.
        return ((ViewGroup) snackbar(message).getParent()).getChildAt(1);
    }

    /** Signs in and stores the user's subscriptions, as the login screen does. */
    private void logInWithSubscriptions(String user) throws Exception {
        Rx.complete(app.getSubscriptionManager().initializeAccount(logIn(user)));
    }

    /** Fills in and confirms the dialog of one of the add buttons. */
    private void add(int button, String name, String displayAs) {
        manage.findViewById(button).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(button == R.id.addDomain ? R.id.domain : R.id.subredditName)).setText(name);
        ((EditText) dialog.findViewById(R.id.displayAs)).setText(displayAs);
        CheckBox subscribe = dialog.findViewById(R.id.subscribe);
        // The domain dialog may have no subscribe box, hence the null check; where there is one it
        // is ticked so the add also subscribes on the server.
        if (subscribe != null && !subscribe.isChecked()) {
            subscribe.performClick();
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void openManage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default subscriptions must be in the database before the sheet and manage screen
        // read them.
        await("the default subscriptions", () -> !SubscriptionModel.listAll(SubscriptionModel.class).isEmpty());
        settle();
        ((Toolbar) main.findViewById(R.id.toolbar)).performClick();
        settle();
        // The edit button lives in the bottom sheet dialog that the toolbar click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.editSubscriptions).performClick();
        settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageSubscriptionsActivity.class.getName(), intent.getComponent().getClassName());
        // Kept as a controller so tests can drive the lifecycle later.
        controller = Robolectric.buildActivity(ManageSubscriptionsActivity.class, intent).setup();
        manage = controller.get();
        settle();
    }

    /** Drags a row by its handle onto the row of another. */
    private void drag(String from, String onto) {
        View list = manage.findViewById(R.id.recyclerView);
        View handle = Screen.row(list, from).findViewById(R.id.dragHandle);
        // The start point is the handle's centre, so the drag begins on the handle, not elsewhere
        // on the row.
        float[] start = centerIn(list, handle);
        float[] end = centerIn(list, Screen.row(list, onto));
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, and coordinates are relative to the list because
        // they go to the list's dispatchTouchEvent.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        // The move keeps the start x and jumps straight to the target row's centre y in one step.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, start[0], end[1], 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, start[0], end[1], 0));
        settle();
    }

    private static float[] centerIn(View parent, View view) {
        int[] p = new int[2];
        int[] v = new int[2];
        parent.getLocationInWindow(p);
        view.getLocationInWindow(v);
        // The view's centre in parent coordinates: with the parent at y 100 and a view at y 340
        // that is 80 high, y is 340 - 100 + 40 = 280.
        return new float[] {v[0] - p[0] + view.getWidth() / 2f, v[1] - p[1] + view.getHeight() / 2f};
    }

    /** The names on the list's rows, top to bottom. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        ViewGroup list = manage.findViewById(R.id.recyclerView);
        // Only laid-out children are read; the class's 4000dp tall screen keeps the whole list
        // laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is checked for a subreddit, multireddit or domain name, and a row with none
            // of them adds nothing.
            for (int id : new int[] {R.id.subredditName, R.id.multiredditName, R.id.domain}) {
                View name = list.getChildAt(i).findViewById(id);
                if (name != null) {
                    names.add(((TextView) name).getText().toString());
                }
            }
        }
        return names;
    }

    /** The current account's stored subscriptions in their stored order. */
    private List<String> stored() {
        AccountModel account = app.getUserRepository().getCurrentAccount();
        // Selects the current account's rows by account id, ordered by sort_order ascending, so
        // the result is in stored order.
        return names(SubscriptionModel.find(SubscriptionModel.class, "account_id = ?",
                new String[] {String.valueOf(account.getId())}, null, "sort_order asc", null));
    }

    private static List<String> names(List<SubscriptionModel> subscriptions) {
        List<String> names = new ArrayList<>();
        for (SubscriptionModel subscription : subscriptions) {
            // Uses the display name, which for a domain is the name given in its add dialog.
            names.add(subscription.getDisplayName());
        }
        return names;
    }
}
