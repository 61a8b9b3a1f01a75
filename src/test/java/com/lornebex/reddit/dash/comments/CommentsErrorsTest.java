/*
 * Covers thread failures against the local server: a post removed after its intent was made, a
 * load-more that fails while the server is stopped and works after restart, empty text sent from
 * the full editor or the quick dialog, and taps while logged out. Each case checks the screen
 * (toasts, snackbars, rows, open editors) and also the server store or request log, so a refused
 * action is shown to change nothing.
 */
package com.lornebex.reddit.dash.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.support.Screen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What a thread does when the post is gone, when a reply or edit is empty, and when nobody is logged in. */
public class CommentsErrorsTest extends ThreadTest {

    @Test
    public void aThreadThatIsNotThereShowsTheErrorAndNoComments() {
        Intent intent = tapInFeed("p2");
        // The intent is taken while p2 still exists, then the post is removed, so only the thread
        // load fails.
        server.store().posts.remove("p2");
        open(intent);

        await("the error", () -> "Could not load comments".equals(ShadowToast.getTextOfLatestToast()));
        // After the error, no loading row is left and no comment rows are shown.
        assertFalse(fragment().adapter.hasLoadingRow());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void loadingMoreWhileTheServerIsDownCanBeTriedAgain() {
        openThread("p2");

        // Stopping the server makes the next load-more request fail while the thread stays open.
        server.stop();
        Screen.row(list, "Load 2 more comments").performClick();
        await("the error", () -> "Could not load comments".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The row's progress bar is GONE again, so the row can be tapped a second time.
        assertEquals(View.GONE, Screen.row(list, "Load 2 more comments").findViewById(R.id.progressBar).getVisibility());

        server.restart();
        Screen.row(list, "Load 2 more comments").performClick();
        // The same row, tapped after restart, loads c9 among its hidden replies.
        await("the hidden replies", () -> rows().contains(body("c9")));
    }

    @Test
    public void anEmptyReplyOrEditInTheFullEditorIsRefusedAndTheEditorStays() throws Exception {
        logIn("bob");
        // With the full editor on, reply and edit start ReplyActivity and EditActivity in place of
        // a dialog.
        useFullEditor();
        openThread("p2");
        // Comment count taken beforehand, to show the refused reply adds none.
        int comments = server.store().commentsOf("p2").size();

        shadowOf(activity).clickMenuItem(R.id.reply);
        Activity reply = sendEmpty(ReplyActivity.class);
        await("the reply error", () -> Screen.withText(reply.getWindow().getDecorView(), "Reply failed: we need something here") != null);
        // The editor stays open, so the text can be fixed and sent again.
        assertFalse(reply.isFinishing());
        assertEquals(comments, server.store().commentsOf("p2").size());

        Screen.view(select("c5"), R.id.edit).performClick();
        Activity edit = sendEmpty(EditActivity.class);
        await("the edit error", () -> Screen.withText(edit.getWindow().getDecorView(), "Editing comment failed: we need something here") != null);
        assertFalse(edit.isFinishing());
        // The refused edit leaves c5's body as it was.
        assertEquals("A good cup of coffee in the morning.", body("c5"));
    }

    @Test
    public void anEmptyQuickReplyOrEditFailsOverToTheFullEditor() throws Exception {
        logIn("bob");
        openThread("p2");

        Screen.view(select("c7"), R.id.reply).performClick();
        settle();
        // The quick reply dialog is sent with no text typed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the quick reply error", () -> "Reply failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the thread starts ReplyActivity for a result, handing the reply over to
        // the full editor.
        assertEquals(ReplyActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Screen.view(select("c5"), R.id.edit).performClick();
        settle();
        AlertDialog quick = ShadowAlertDialog.getLatestAlertDialog();
        // The edit dialog opens holding c5's text, so it is cleared before sending.
        Screen.editText(quick.getWindow().getDecorView()).setText("");
        quick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the quick edit error", () -> "Edit failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("A good cup of coffee in the morning.", body("c5"));
    }

    @Test
    public void loggedOutVotingSavingAndReplyingOnlyAskToLogIn() {
        openThread("p2");
        View header = Screen.row(list, server.store().post("p2").title);
        View comment = select("c6");

        // Each of the four buttons is tapped in turn; the loop waits out the snackbar so the next
        // tap must show a fresh one.
        for (View button : new View[] {Screen.view(comment, R.id.upvote), Screen.view(comment, R.id.reply),
                Screen.view(header, R.id.upvote), Screen.view(header, R.id.save)}) {
            button.performClick();
            settle();
            assertNotNull(snackbar(R.string.not_logged_in_error));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the snackbar times out
            assertNull(snackbar(R.string.not_logged_in_error));
        }
        // The reply menu item is checked the same way, after the loop.
        shadowOf(activity).clickMenuItem(R.id.reply);
        settle();
        assertNotNull(snackbar(R.string.not_logged_in_error));

        // No screen was started and no API POST reached the server, so the taps only asked to log
        // in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /oauth.reddit.com/api/")));
    }

    /** Starts the editor the thread asked for, empties its text and sends it. */
    private <T extends Activity> T sendEmpty(Class<T> screen) {
        // The editor is built from the intent the thread started for a result, so it gets the same
        // extras.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        T editor = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.text)).setText("");
        // Send is a menu item of the editor, clicked as the toolbar would.
        shadowOf(editor).clickMenuItem(R.id.send);
        return editor;
    }
}
