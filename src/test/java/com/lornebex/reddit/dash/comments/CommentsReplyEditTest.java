/*
 * Drives a thread screen as a logged-in user to reply to the post and to a comment, edit the own
 * post and an own comment, and delete both. Each change is checked twice: in the local server's
 * store and in the rows shown on screen. The quick path types into the latest AlertDialog. The
 * full-editor path catches the activity the thread started for a result, runs it by hand in send,
 * and passes its result back. Work that finishes later is polled with await, and settle runs
 * between steps so that dialogs and list updates are in place before the next lookup.
 */
package com.lornebex.reddit.dash.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.support.Screen;

import localreddit.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Replying to and editing the post and comments, and deleting them. */
public class CommentsReplyEditTest extends ThreadTest {

    @Test
    public void replyingToThePostInTheFullEditorAddsTheReplyToTheThread() throws Exception {
        logIn("bob");
        // The preference must be set before the reply is triggered. The choice between dialog and
        // editor activity is made at click time, as the switch halfway through the comment-edit
        // test shows.
        useFullEditor();
        openThread("p2");

        // The menu click starts ReplyActivity for a result rather than opening the quick dialog,
        // and send picks that request up.
        shadowOf(activity).clickMenuItem(R.id.reply);
        send(ReplyActivity.class, "Fresh bread.");

        // newest takes the last element of the store's list for p2, so the check assumes a new
        // reply is listed last.
        Store.Comment reply = newest("p2");
        // A reply to the post carries the post's id after "t3_", while a reply to a comment
        // carries "t1_" and the comment's id, as the next test checks.
        assertEquals("t3_p2", reply.parent);
        assertEquals("Fresh bread.", reply.body);
        // A fresh top-level reply is drawn as the very first row of the thread.
        await("the reply in the thread", () -> rows().get(0).equals("Fresh bread."));
    }

    @Test
    public void replyingToACommentInTheQuickDialogAddsTheReplyBelowIt() throws Exception {
        logIn("bob");
        openThread("p2");

        // select taps the row so its buttons appear. Without the full-editor preference, the reply
        // button opens the quick dialog.
        Screen.view(select("c7"), R.id.reply).performClick();
        settle();
        type(ShadowAlertDialog.getLatestAlertDialog(), "Kafka on the Shore.");

        // Sending from the dialog does not finish at once, so the store is polled until the newest
        // comment has the typed text before its parent is read.
        await("the reply on the server", () -> "Kafka on the Shore.".equals(newest("p2").body));
        assertEquals("t1_c7", newest("p2").parent);
        // The reply must sit directly below c7. For example, if c7's body is at index 2, the reply
        // must be at index 3.
        await("the reply in the thread", () -> rows().indexOf("Kafka on the Shore.") == rows().indexOf(body("c7")) + 1);
    }

    @Test
    public void editingOwnPostInTheFullEditorShowsTheNewText() throws Exception {
        logIn("bob");
        useFullEditor();
        openThread("p12");

        // The post's edit is reached through its more button's bottom sheet, by the row titled
        // with edit_submission_title.
        sheetItem(Screen.view(list, R.id.more), activity.getString(R.string.edit_submission_title)).performClick();
        send(EditActivity.class, "Anything by Le Guin.");

        // Read without polling, because send has already waited for the editor to finish and
        // handed its result back.
        assertEquals("Anything by Le Guin.", server.store().post("p12").selftext);
        await("the new text in the thread", () -> Screen.withText(list, "Anything by Le Guin.") != null);
    }

    @Test
    public void editingOwnCommentInTheQuickDialogOrFullEditorShowsTheNewText() throws Exception {
        logIn("bob");
        openThread("p2");

        Screen.view(select("c5"), R.id.edit).performClick();
        settle();
        AlertDialog quick = ShadowAlertDialog.getLatestAlertDialog();
        // The quick edit dialog opens filled with the comment's current body.
        assertEquals(body("c5"), Screen.editText(quick.getWindow().getDecorView()).getText().toString());
        type(quick, "Tea, these days.");
        await("the edited comment in the thread", () -> rows().contains("Tea, these days."));
        assertEquals("Tea, these days.", server.store().comment("c5").body);

        // From here on, the same edit button opens EditActivity instead of the dialog.
        useFullEditor();
        Screen.view(row("c5"), R.id.edit).performClick(); // still selected
        send(EditActivity.class, "Tea, and a window.");
        assertEquals("Tea, and a window.", server.store().comment("c5").body);
        await("the edited comment in the thread", () -> rows().contains("Tea, and a window."));
        // c5 stays the first row after its second edit.
        assertEquals(0, rows().indexOf("Tea, and a window."));
    }

    @Test
    public void deletingOwnCommentAndOwnPost() throws Exception {
        logIn("bob");
        openThread("p2");

        // Deleting asks for confirmation in an AlertDialog, whose positive button is pressed next.
        Screen.view(select("c5"), R.id.delete).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the deleted comment", () -> server.store().comment("c5").deleted);
        settle();
        // settle lets the list redraw after the store's flag flips; only then is the body's
        // absence meaningful.
        assertNull(Screen.withText(list, body("c5")));

        // Opening another thread replaces the activity and list fields with the new screen's.
        openThread("p12");
        sheetItem(Screen.view(list, R.id.more), activity.getString(R.string.delete_submission_title)).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the deleted post", () -> server.store().post("p12").deleted);
        settle();
        // Deleting the post closes its thread screen.
        assertTrue(activity.isFinishing());
    }

    /** Starts the screen the thread asked for, types the text, sends it and hands the result back. */
    private <T extends Activity> void send(Class<T> screen, String text) {
        // Robolectric only records activities started for a result. The intent is taken from that
        // record and must name the expected editor.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The editor is built by hand from the same intent so that it sees the extras the thread
        // passed.
        T editor = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        EditText field = editor.findViewById(R.id.text);
        field.setText(text);
        shadowOf(editor).clickMenuItem(R.id.send);
        // The editor finishes only after its send completes, so its finishing flag is polled.
        await("the editor to finish", editor::isFinishing);
        // Feeds the editor's result code and data back to the thread under the original intent.
        // Without it, the thread never learns of the new text.
        shadowOf(activity).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /** Types into a quick dialog and presses its positive button. */
    private static void type(AlertDialog dialog, String text) {
        // The field is looked up inside the dialog's decor view, because the dialog does not
        // expose its EditText.
        EditText field = Screen.editText(dialog.getWindow().getDecorView());
        field.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The comment last added to the post. */
    private Store.Comment newest(String post) {
        java.util.List<Store.Comment> all = server.store().commentsOf(post);
        // With no comments for the post, get(-1) throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }
}
