/*
 * Tests the home feed's options: the sort menu, which sort applies after switching subscriptions,
 * the card style, and the rate-app prompt with its interaction count. Expected listings are fixed
 * arrays of seeded post ids, which postTitles maps to titles through the server's store. Each test
 * starts from launch, which waits until the hot front page shows in HOT order. The rate tests set
 * the count in prefs before or after launch and then show a subscription again with a long press
 * on the toolbar.
 */
package com.lornebex.reddit.dash.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toolbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClassicViewHolder;
import com.lornebex.reddit.dash.subscription.submission.SubmissionSmallCardViewHolder;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home feed's options: sorting, card style, and the rate-app prompt. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough to show the whole first page
public class HomeFeedOptionsTest extends AppTest {

    /** The seeded front page for a logged-out user, hot. */
    private static final String[] HOT = {"p1", "p4", "p2", "p3", "p12", "p7", "p8", "p11"};
    /**
     * Newest first.
     */
    private static final String[] NEW = {"p12", "p3", "p1", "p2", "p4", "p7", "p8", "p11"};
    /** Top of the week: p11 is older than a week. */
    private static final String[] TOP_WEEK = {"p8", "p7", "p4", "p1", "p2", "p3", "p12"};

    private MainActivity activity;
    private View list;

    @Test
    public void sortReloadsTheListInTheServersOrderAndNamesTheSortInTheToolbar() {
        launch();

        shadowOf(activity).clickMenuItem(R.id.sort_new);
        // Sorting refetches the list, so the order is awaited and the subtitle then names the
        // sort.
        await("the newest first", () -> titles().equals(postTitles(NEW)));
        assertEquals("New", toolbar().getSubtitle().toString());

        shadowOf(activity).clickMenuItem(R.id.sort_top_timeperiod_week);
        await("the week's top", () -> titles().equals(postTitles(TOP_WEEK)));
        // A timed sort names the sort and its period, joined by a bullet.
        assertEquals("Top \u2022 This week", toolbar().getSubtitle().toString());
        assertTrue(server.requests().contains("GET /oauth.reddit.com/top?limit=25&t=week"));
    }

    @Test
    public void switchingSubscriptionGoesBackToTheDefaultSortUnlessSortingIsKept() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.sort_new);
        await("the newest first", () -> titles().equals(postTitles(NEW)));

        // Showing the default subscription again resets the sort to hot.
        toolbar().performLongClick(); // shows the default subscription again
        await("hot again", () -> titles().equals(postTitles(HOT)));
        assertEquals("Hot", toolbar().getSubtitle().toString());

        // The setting is written mid-test with no relaunch, so it is read when the subscription is
        // switched.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("keep_sorting_time_period", true).commit();
        shadowOf(activity).clickMenuItem(R.id.sort_new);
        await("the newest first", () -> titles().equals(postTitles(NEW)));
        toolbar().performLongClick();
        settle();
        await("still the newest first", () -> titles().equals(postTitles(NEW)));
        assertEquals("New", toolbar().getSubtitle().toString());
    }

    @Test
    public void cardStyleSwitchesTheRowsAndIsStored() {
        launch();

        shadowOf(activity).clickMenuItem(R.id.classic);
        settle();

        // A single class means that every row on screen is a classic holder.
        assertEquals(List.of(SubmissionClassicViewHolder.class), rowKinds());
        assertEquals(SubmissionCardStyle.CLASSIC, app.getPrefs().getSubmissionViewType());
    }

    @Test
    public void storedCardStyleIsUsedAtLaunch() {
        // Stored before launch, so the first rows already use the small card.
        app.getPrefs().setSubmissionViewType(SubmissionCardStyle.SMALL_CARD);

        launch();

        assertEquals(List.of(SubmissionSmallCardViewHolder.class), rowKinds());
    }

    @Test
    public void rateButtonOpensTheStoreOnceTheCountIsReached() {
        // A count of 50 before launch makes the prompt appear at start.
        app.getPrefs().setRateInteractions(50);
        launch();

        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Rating sets the count to -1, which the last test shows stops any further prompt.
        assertEquals(-1, app.getPrefs().getRateInteractions());
    }

    @Test
    public void rateOpensTheStoresWebPageWhenNoStoreAppIsInstalled() {
        // Only the web page resolves to an activity. With checkActivities on, starting the
        // unresolved market intent throws, so the app must fall back to this page.
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);
        app.getPrefs().setRateInteractions(50);
        launch();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateCountGrowsToFiftyAndLaterOrNoDecideWhetherToAskAgain() {
        launch();
        // Trace: 49 plus one long press gives 50 with no prompt yet, and the next long press, at
        // 50, shows the prompt.
        app.getPrefs().setRateInteractions(49);

        toolbar().performLongClick(); // shows a subscription again
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(50, app.getPrefs().getRateInteractions());

        toolbar().performLongClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        // "Later" puts the count back to 0.
        assertEquals("later starts counting again", 0, app.getPrefs().getRateInteractions());

        app.getPrefs().setRateInteractions(50);
        toolbar().performLongClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(-1, app.getPrefs().getRateInteractions());

        // Clears earlier dialogs so that a null below proves no new prompt was shown.
        ShadowAlertDialog.reset();
        toolbar().performLongClick();
        settle();
        assertNull("no never asks again", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(-1, app.getPrefs().getRateInteractions());
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The first start stores reddit's default subreddits, then shows the feed again.
        await("the default subscriptions", () -> !SubscriptionModel.listAll(SubscriptionModel.class).isEmpty());
        settle();
        await("the front page", () -> titles().equals(postTitles(HOT)));
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    private List<String> titles() {
        return Screen.texts(list, R.id.title);
    }

    private List<String> postTitles(String[] ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids) {
            titles.add(server.store().post(id).title);
        }
        return titles;
    }

    /** The distinct holder classes of the rows on screen. */
    private List<Class<?>> rowKinds() {
        List<Class<?>> kinds = new ArrayList<>();
        for (View title : Screen.views(list, R.id.title)) {
            // Finds the holder of each title view's row, which gives the row's kind.
            Class<?> kind = ((RecyclerView) list).findContainingViewHolder(title).getClass();
            if (!kinds.contains(kind)) {
                kinds.add(kind);
            }
        }
        return kinds;
    }
}
