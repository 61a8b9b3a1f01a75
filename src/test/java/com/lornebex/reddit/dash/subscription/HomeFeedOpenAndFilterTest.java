/*
 * Tests opening posts from MainActivity's home feed and filtering it. It covers the row and
 * thumbnail taps, the actions sheet reached through a row's "more" button, the per-post filters
 * stored as FilterModel, and the content-type filter dialog. Started activities are checked
 * through the intents Robolectric records on the application, taken one at a time in order. launch
 * keeps the ActivityController so that a test can drive the activity through its lifecycle.
 */
package com.lornebex.reddit.dash.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.content.ImageOverlayActivity;
import com.lornebex.reddit.dash.data.model.FilterModel;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Opening a post, its actions sheet and the content-type filters of the home feed. */
@Config(qualifiers = "w400dp-h4000dp")
public class HomeFeedOpenAndFilterTest extends AppTest {

    /**
     * Kept so that the filter test can pause, stop and restart the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View list;

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        await("the front page", () -> Screen.withText(list, title("p1")) != null);
    }

    @Test
    public void tappingAPostOpensItsCommentsAndItsThumbnailItsLink() {
        // Marking viewed writes from a thread of its own that would outlive this test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        launch();

        row("p2").performClick();
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // getBooleanExtra falls back to true here, so the assert only passes if the intent carries
        // browser set to false.
        assertEquals("askreddit", comments.getStringExtra("subreddit"));
        assertEquals("p2", ((SubmissionItem) comments.getParcelableExtra("submissionNode")).getSubmission().getId());
        assertFalse(comments.getBooleanExtra("browser", true));

        Screen.view(row("p1"), R.id.thumbnail).performClick();
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageOverlayActivity.class.getName(), image.getComponent().getClassName());
        // A thumbnail tap opens the image overlay with p1's url, not its comments.
        assertEquals(server.store().post("p1").url, image.getStringExtra("url"));
    }

    @Test
    public void actionsSheetOpensProfileSubredditBrowserShareAndCopy() {
        launch();
        String url = server.store().post("p3").url;

        // Each item reopens the sheet, because choosing an item dismisses it.
        sheetItem("p3", "/u/bob").performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob", profile.getStringExtra("username"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        sheetItem("p3", "/r/worldnews").performClick();
        Intent subreddit = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("worldnews", subreddit.getStringExtra("subreddit"));

        sheetItem("p3", activity.getString(R.string.open_in_browser)).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        // Share and copy are groups, so they are expanded before their child rows can be clicked.
        expand(sheetItem("p3", activity.getString(R.string.share_ellipsis)));
        Screen.sheetRow(activity.getString(R.string.share_link)).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the post's url as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        expand(sheetItem("p3", activity.getString(R.string.copy_ellipsis)));
        Screen.sheetRow(activity.getString(R.string.copy_title)).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(title("p3"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void actionsSheetFiltersTakeRowsOutAndAreStored() {
        launch();

        expand(sheetItem("p1", activity.getString(R.string.filter_ellipsis)));
        Screen.sheetRow("Filter i.redd.it").performClick();
        settle();
        // A round through the lifecycle between filters checks that the filters still apply after
        // coming back.
        controller.pause().stop().restart().start().resume(); // back from another screen
        settle();
        expand(sheetItem("p2", activity.getString(R.string.filter_ellipsis)));
        Screen.sheetRow("Filter carol").performClick();
        settle();
        expand(sheetItem("p3", activity.getString(R.string.filter_ellipsis)));
        Screen.sheetRow("Filter worldnews").performClick();
        settle();

        // Besides p1, p2 and p3, the three filters also take p4, p7 and p11 out of the eight
        // front-page posts, which leaves p12 then p8.
        assertEquals(Arrays.asList(title("p12"), title("p8")), Screen.texts(list, R.id.title));
        List<String> stored = new ArrayList<>();
        for (FilterModel filter : FilterModel.listAll(FilterModel.class)) {
            stored.add(filter.getType() + " " + filter.getKeyword());
        }
        // Filters are stored in the order they were added, each as its type then its keyword.
        assertEquals(Arrays.asList("DOMAIN i.redd.it", "USER carol", "SUBREDDIT worldnews"), stored);
    }

    @Test
    public void contentFilterDialogReloadsWithoutTheUncheckedTypes() {
        launch();
        // The request count before the dialog, so that only the reload's requests are searched.
        int requests = server.requests().size();

        shadowOf(activity).clickMenuItem(R.id.filters);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Unchecks the sixth item, self posts, before confirming.
        shadowOf(dialog).clickOnItem(5); // self posts
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The reload first empties the list, so wait for the reloaded rows, not for p2 to go.
        List<String> withoutSelfPosts = Arrays.asList(title("p1"), title("p4"), title("p3"), title("p7"), title("p8"), title("p11"));
        await("the reloaded front page", () -> Screen.texts(list, R.id.title).equals(withoutSelfPosts));
        // The reload fetches the hot front page again.
        assertTrue(server.requests().subList(requests, server.requests().size()).contains("GET /oauth.reddit.com/hot?limit=25"));
        assertFalse(app.getPrefs().isShowContentWithSelf());
    }

    /** Opens the actions sheet of a post with its "more" button and finds a row of it. */
    private View sheetItem(String post, String text) {
        Screen.view(row(post), R.id.more).performClick();
        settle();
        return Screen.sheetRow(text);
    }

    /** Taps a group row of the sheet's list, which opens its children. */
    private void expand(View row) {
        // Fakes a tap as a DOWN then UP at the row's centre, in its parent list's coordinates,
        // where getLeft and getTop are measured. For example, a row at left 0, width 400, top 96
        // and height 48 gets x 200 and y 120.
        ViewGroup sheetList = (ViewGroup) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one time, so the pair reads as a tap and not a long press.
        long now = SystemClock.uptimeMillis();
        sheetList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        sheetList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private View row(String post) {
        return Screen.row(list, title(post));
    }

    private String title(String post) {
        return server.store().post(post).title;
    }
}
