/*
 * Tests the per-row actions of MainActivity's home feed: vote, save and hide against the local
 * server's store, and the hide-viewed button. Each test that needs a user calls logIn before
 * launch, then clicks a row's button and checks both the server's store and the row's look.
 * Logged-out clicks only show a snackbar, and a failed request shows an error snackbar whose
 * action retries once the server is restarted. Rows are found by the post's title, read from the
 * server's store, so no test hardcodes seeded text.
 */
package com.lornebex.reddit.dash.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.event.ItemFlag;
import com.lornebex.reddit.dash.data.event.VoteHolder;
import com.lornebex.reddit.dash.data.model.ViewedModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dean.jraw.models.VoteDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Vote, save, hide and hide-viewed on the rows of the home feed, against the local reddit server. */
@Config(qualifiers = "w400dp-h4000dp")
public class HomeFeedActionsTest extends AppTest {

    private MainActivity activity;
    private View list;

    /**
     * Builds a fresh MainActivity and waits until p1's title is in the list, so that row("p1") has
     * a view to find.
     */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        await("the front page", () -> Screen.withText(list, title("p1")) != null);
    }

    @Test
    public void upvoteChangesTheScoreOnTheServerAndInTheRow() throws Exception {
        logIn("alice");
        launch();
        // The score is read first so the check is relative: a seeded score of 10 must read 11
        // after the upvote.
        int before = server.store().score("t3_p1");

        Screen.view(row("p1"), R.id.upvote).performClick();

        // The click is answered in the background, so the test waits for the store to record
        // alice's upvote as 1 before comparing scores.
        await("the vote on the server", () -> server.store().vote("alice", "t3_p1") == 1);
        assertEquals(before + 1, server.store().score("t3_p1"));
        TextView score = (TextView) Screen.view(row("p1"), R.id.score);
        assertEquals(String.valueOf(before + 1), score.getText().toString());
        // Besides the number, the upvoted score's text turns upvoteColor.
        assertEquals(activity.getColor(R.color.upvoteColor), score.getCurrentTextColor());
    }

    @Test
    public void saveAndUnsaveChangeTheServerAndTheRow() throws Exception {
        logIn("alice");
        launch();
        // The same button is clicked twice: the first click saves and the second unsaves, and each
        // is checked through the tint that colorOf reads.
        ImageView save = (ImageView) Screen.view(row("p1"), R.id.save);

        save.performClick();
        await("the save on the server", () -> server.store().isSaved("alice", "t3_p1"));
        assertEquals(activity.getColor(R.color.saveColor), colorOf(save));

        save.performClick();
        await("the unsave on the server", () -> !server.store().isSaved("alice", "t3_p1"));
        // Only a difference from saveColor is required; the unsaved tint itself is not pinned.
        assertNotEquals(activity.getColor(R.color.saveColor), colorOf(save));
    }

    @Test
    public void hideTakesTheRowOutAndUndoPutsItBack() throws Exception {
        logIn("alice");
        launch();

        Screen.view(row("p1"), R.id.hide).performClick();
        await("the hide on the server", () -> server.store().isHidden("alice", "t3_p1"));
        // The row goes after the server's answer, so the list is settled before it is searched.
        settle();
        assertNull(Screen.withText(list, title("p1")));

        // Undo is the action of the snackbar that reports the hide.
        snackbarAction(R.string.hide_successful).performClick();
        await("the unhide on the server", () -> !server.store().isHidden("alice", "t3_p1"));
        settle();
        assertNotNull(Screen.withText(list, title("p1")));
    }

    @Test
    public void loggedOutVoteSaveAndHideOnlyShowTheNotLoggedInSnackbar() {
        // No logIn, so the app runs logged out.
        launch();
        int score = server.store().score("t3_p1");

        // Each button gets its own bar, and the bar must time out before the next click so that
        // the next check cannot find the previous one.
        for (int button : new int[] {R.id.upvote, R.id.save, R.id.hide}) {
            Screen.view(row("p1"), button).performClick();
            settle();
            assertNotNull(snackbar(R.string.not_logged_in_error));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the snackbar times out
            assertNull(snackbar(R.string.not_logged_in_error));
        }

        assertEquals(score, server.store().score("t3_p1"));
        assertNotNull(Screen.withText(list, title("p1")));
        // The request log shows that no vote, save or hide POST reached the server, so the app
        // stopped them itself.
        assertTrue(server.requests().stream().noneMatch(r -> r.matches("POST /oauth.reddit.com/api/(vote|save|hide).*")));
    }

    @Test
    public void failedVoteSaveAndHideRetryOnceTheServerIsBack() throws Exception {
        logIn("alice");
        launch();
        int score = server.store().score("t3_p1");

        // The server is stopped before each click so that the request fails, and restarted before
        // the retry action is tapped.
        server.stop();
        Screen.view(row("p1"), R.id.upvote).performClick();
        await("the vote error", () -> snackbar(R.string.vote_error) != null);
        TextView scoreView = (TextView) Screen.view(row("p1"), R.id.score);
        // A failed vote leaves the shown score as it was.
        assertEquals(String.valueOf(score), scoreView.getText().toString());
        server.restart();
        snackbarAction(R.string.vote_error).performClick();
        // The server is stopped only once the app has the answer: stopped while answering, it
        // would fail the retried vote in the app too, and that error bar would replace the next.
        await("the retried vote answered", () -> answered(VoteHolder.class) != null
                && answered(VoteHolder.class).getDirection() == VoteDirection.UPVOTE);
        assertEquals(1, server.store().vote("alice", "t3_p1"));

        server.stop();
        Screen.view(row("p1"), R.id.save).performClick();
        await("the save error", () -> snackbar(R.string.save_error) != null);
        server.restart();
        snackbarAction(R.string.save_error).performClick();
        await("the retried save answered", () -> answered(ItemFlag.class) != null && answered(ItemFlag.class).isEnabled());
        assertTrue(server.store().isSaved("alice", "t3_p1"));

        server.stop();
        Screen.view(row("p1"), R.id.hide).performClick();
        await("the hide error", () -> snackbar(R.string.hide_error) != null);
        server.restart();
        snackbarAction(R.string.hide_error).performClick();
        // Hide is the last step, so waiting on the store is enough and no error bar can follow.
        await("the retried hide", () -> server.store().isHidden("alice", "t3_p1"));
    }

    @Test
    public void hideViewedTakesOutThePostsOpenedFromTheList() {
        launch();

        // p2 is opened by its row and p1 by its thumbnail, and both count as viewed.
        row("p2").performClick();
        Screen.view(row("p1"), R.id.thumbnail).performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();

        // Of the eight hot front-page posts, p1, p4, p2, p3, p12, p7, p8 and p11, taking out the
        // viewed p1 and p2 leaves this order.
        assertEquals(titles("p4", "p3", "p12", "p7", "p8", "p11"), Screen.texts(list, R.id.title));
        // Viewed posts are written from their own thread, so the count of two, one for each opened
        // post, is awaited.
        await("the viewed posts stored", () -> ViewedModel.listAll(ViewedModel.class).size() == 2);
    }

    @Test
    public void withMarkPostsViewedOffOpenedPostsStay() {
        // The preference is written before launch so that the new activity starts with it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        launch();

        row("p2").performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();

        assertNotNull(Screen.withText(list, title("p2")));
        assertTrue(ViewedModel.listAll(ViewedModel.class).isEmpty());
    }

    /** The event the app posts once the server answered a vote or save (or, with the old state, once it failed). */
    private <T> T answered(Class<T> event) {
        return app.getBus().a(event);
    }

    private View row(String post) {
        return Screen.row(list, title(post));
    }

    private String title(String post) {
        return server.store().post(post).title;
    }

    private List<String> titles(String... posts) {
        List<String> titles = new ArrayList<>();
        for (String post : posts) {
            titles.add(title(post));
        }
        return titles;
    }

    private TextView snackbar(int message) {
        // Searches the whole window, because the snackbar is not inside the list. It returns null
        // when no bar shows that message.
        return Screen.withText(activity.getWindow().getDecorView(), activity.getString(message));
    }

    /** The action button beside the snackbar's message. */
    private View snackbarAction(int message) {
        // Takes the message's sibling at index 1, which depends on the action sitting right after
        // the message.
        return ((ViewGroup) snackbar(message).getParent()).getChildAt(1);
    }

    private static int colorOf(ImageView view) {
        // The cast fails if the button has another kind of filter, and getColor throws if it has
        // none.
        return ((PorterDuffColorFilter) view.getColorFilter()).getColor();
    }
}
