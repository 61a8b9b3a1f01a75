package com.lornebex.reddit.dash.comments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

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
        activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.comments);
        settle();
    }

    protected BaseCommentsFragment fragment() {
        return (BaseCommentsFragment) activity.g().findFragmentById(R.id.fragment);
    }

    /** The texts of the rows on screen: a comment's body or a "more" row's label. */
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            View text = Screen.view(row, R.id.commentBody) != null ? Screen.view(row, R.id.commentBody) : Screen.view(row, R.id.loadMore);
            if (text != null) rows.add(((TextView) text).getText().toString().trim());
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
        return Screen.sheetRow(text);
    }

    protected TextView snackbar(int message) {
        return Screen.withText(activity.getWindow().getDecorView(), activity.getString(message));
    }

    protected void useFullEditor() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("advanced_editor_default", true).commit();
    }
}
