package com.lornebex.reddit.dash.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Opens a post's thread the way a user does: its row in the home feed, then CommentsActivity. */
@Config(qualifiers = "w400dp-h4000dp")
public abstract class ThreadTest extends AppTest {

    protected MainActivity main;
    protected CommentsActivity activity;
    protected View list;

    /** Taps the post's row in MainActivity's feed and starts the activity that asks for. */
    protected Intent tapInFeed(String post) {
        // Marking viewed writes from a thread of its own that would outlive the test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.findViewById(R.id.recyclerView);
        String title = server.store().post(post).title;
        await("the front page", () -> Screen.withText(feed, title) != null);
        Screen.row(feed, title).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    protected void openThread(String post) {
        open(tapInFeed(post));
        await("the comments", () -> !fragment().adapter.hasLoadingRow());
        settle();
    }

    protected void open(Intent intent) {
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.comments);
        settle();
    }

    protected BaseCommentsFragment fragment() {
        return (BaseCommentsFragment) activity.g().findFragmentById(R.id.fragment);
    }

    /** The texts of the rows: a comment's body or a "more" row's label. */
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        ViewGroupWalk:
        for (int i = 0; i < ((android.view.ViewGroup) list).getChildCount(); i++) {
            View row = ((android.view.ViewGroup) list).getChildAt(i);
            for (int id : new int[] {R.id.commentBody, R.id.loadMore}) {
                View v = Screen.view(row, id);
                if (v != null) {
                    rows.add(((TextView) v).getText().toString().trim());
                    continue ViewGroupWalk;
                }
            }
        }
        return rows;
    }

    protected String body(String comment) {
        return server.store().comment(comment).body;
    }

    protected View row(String comment) {
        return Screen.row(list, body(comment));
    }

    /** Taps a comment, which selects it and shows its buttons. */
    protected View select(String comment) {
        row(comment).performClick();
        settle();
        return row(comment);
    }

    protected String header(String comment) {
        return ((TextView) Screen.view(row(comment), R.id.commentHeader)).getText().toString();
    }

    /** Opens a bottom sheet with this button and finds its row showing the text. */
    protected View sheetItem(View button, String text) {
        button.performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View item = Screen.withText(sheet.getWindow().getDecorView(), text);
        assertNotNull(text, item);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    protected TextView snackbar(int message) {
        return Screen.withText(activity.getWindow().getDecorView(), activity.getString(message));
    }
}
