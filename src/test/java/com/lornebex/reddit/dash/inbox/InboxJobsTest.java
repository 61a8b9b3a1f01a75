/*
 * Drives the inbox as alice. The drawer on the main screen starts InboxActivity, and the test
 * builds that activity from the started intent. The rows of the shown page are then read, tapped,
 * and opened through their option sheets. Each change is checked both on screen and in the local
 * server's store, which is read while holding the store's monitor. Read and unread rows are told
 * apart by the subject's text color, resolved from theme attributes.
 */
package com.lornebex.reddit.dash.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.util.List;

import localreddit.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The inbox as alice reaches it from the drawer of the main screen. */
@Config(qualifiers = "w400dp-h4000dp") // tall enough to show a whole inbox page
public class InboxJobsTest extends AppTest {

    /**
     * The subjects of all eight inbox items as the full inbox page lists them; positions 6 and 7
     * are the private messages m1 and m2 that later tests use.
     */
    private static final List<String> ALL = List.of("username mention", "post reply", "comment reply",
            "comment reply", "comment reply", "comment reply", "Welcome to androiddev", "Question about your post");

    private MainActivity main;
    private InboxActivity inbox;

    @Test
    public void drawerOpensEveryCategoryOnItsTab() throws Exception {
        // Drawer item 2000 opens the whole inbox.
        openInbox(2000L);
        assertEquals(ALL, subjects());

        // The inbox sub-items have ids 2001 to 2006 in this tab order. Each one starts the inbox
        // with where set to its index plus 2, so unread is 2 and mentions is 7.
        String[] tabs = {"unread", "messages", "sent", "comments", "selfreply", "mentions"};
        List<List<String>> expected = List.of(
                List.of("username mention", "post reply", "comment reply", "Welcome to androiddev"),
                List.of("Welcome to androiddev", "Question about your post"),
                List.of("Hello"),
                List.of("comment reply", "comment reply", "comment reply", "comment reply"),
                List.of("post reply"),
                List.of("username mention"));
        for (int i = 0; i < tabs.length; i++) {
            Drawer.open(main);
            // The sub-items show only when the inbox item is expanded; it is expanded only if the
            // row is missing, because it may still be open from the round before.
            if (Drawer.row(main.getWindow().getDecorView(), 2001L + i) == null) {
                Drawer.expand(main, 2000L);
            }
            Drawer.click(main, 2001L + i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(i + 2, intent.getIntExtra("where", 0));
            // Each round builds a fresh inbox for the tab and replaces the field, so subjects()
            // reads the new page.
            inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
            // The expected rows are copied into a local because i changes with the loop and the
            // lambda may only capture effectively final values.
            List<String> rows = expected.get(i);
            await(tabs[i], () -> subjects().equals(rows));
        }
    }

    @Test
    public void sheetsMarkReadAndUnreadAndTheMenuMarksAllRead() throws Exception {
        openInbox(2000L);

        sheet(row(7), inbox.getString(R.string.private_message_mark_unread)).performClick(); // m2, read
        sheet(row(0), inbox.getString(R.string.comment_message_mark_read)).performClick();   // c12, unread
        // Each sheet offers the opposite of the row's state. After the two taps, await waits for
        // the server's flags to flip before the colors are compared.
        await("the marks on the server", () -> isNew("m2") && !isNew("c12"));
        assertEquals(unreadColor(), subjectColor(7));
        assertEquals(readColor(), subjectColor(0));

        shadowOf(inbox).clickMenuItem(R.id.markAllRead);
        // Mark all read must clear every isNew flag in alice's inbox on the server before rows 7
        // and 6 take the read color.
        await("all read on the server", () -> server.store().inbox("alice").stream().noneMatch(m -> m.isNew));
        await("all rows read", () -> subjectColor(7) == readColor() && subjectColor(6) == readColor());
    }

    @Test
    public void rowsVoteAndSheetsOpenTheThreadAndTheProfile() throws Exception {
        openInbox(2000L);

        Screen.view(row(0), R.id.upvote).performClick(); // c12
        // The upvote is stored as 1 under the comment's t1_ fullname among alice's votes.
        await("the vote on the server", () -> server.store().user("alice").votes.getOrDefault("t1_c12", 0) == 1);

        sheet(row(0), inbox.getString(R.string.comment_message_full_thread)).performClick();
        Intent thread = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("androiddev", thread.getStringExtra("subreddit"));
        assertEquals("p5", thread.getStringExtra("submission"));

        // A private message's sheet lists its author as /u/bob, and tapping it opens his profile.
        sheet(row(6), "/u/bob").performClick(); // m1
        Intent profile = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob", profile.getStringExtra("username"));
    }

    @Test
    public void quickRepliesAnswerAMessageAndACommentReply() throws Exception {
        openInbox(2000L);

        // Tapping a message row opens the quick-reply dialog that send() fills in.
        row(6).performClick(); // m1 from bob
        send("Thanks, Bob!");
        // A reply is found through its parentId, the fullname t4_m1; it must go to the author,
        // with re: added before the subject.
        await("the message reply", () -> reply("t4_m1") != null);
        assertEquals("bob", reply("t4_m1").dest);
        assertEquals("re: Welcome to androiddev", reply("t4_m1").subject);
        assertEquals("Thanks, Bob!", reply("t4_m1").body);

        sheet(row(0), inbox.getString(R.string.comment_message_reply)).performClick(); // c12 by carol
        send("Thank you, Carol.");
        // A comment reply is stored as a comment whose parent is the replied comment, not as a
        // message.
        await("the comment reply", () -> server.store().comments.values().stream()
                .anyMatch(c -> c.parent.equals("t1_c12") && c.author.equals("alice") && c.body.equals("Thank you, Carol.")));
    }

    @Test
    public void fabSendsANewMessage() throws Exception {
        openInbox(2000L);

        Screen.view(inbox.getWindow().getDecorView(), R.id.fab).performClick();
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), intent.getComponent().getClassName());
        SendMessageActivity compose = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();
        ((EditText) compose.findViewById(R.id.recipient)).setText("carol");
        ((EditText) compose.findViewById(R.id.subject)).setText("Lunch");
        ((EditText) compose.findViewById(R.id.message)).setText("Tomorrow at noon?");
        shadowOf(compose).clickMenuItem(R.id.send);

        await("the screen to close", compose::isFinishing);
        // The first entry in carol's inbox must be the message that was just sent.
        Store.Message sent = server.store().inbox("carol").get(0);
        assertEquals("alice", sent.author);
        assertEquals("Lunch", sent.subject);
        assertEquals("Tomorrow at noon?", sent.body);
    }

    @Test
    public void anEmptyQuickReplyGoesToTheFullEditorAndAnEmptyRecipientIsRefused() throws Exception {
        openInbox(2000L);
        // The message count beforehand shows that the empty reply sent nothing and that only the
        // later reply adds one.
        int messages = server.store().messages.size();

        row(6).performClick();
        send("");
        // peek leaves the intent in the queue for the get below.
        await("the full editor", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(inbox.getString(R.string.quick_reply_error_message), ShadowToast.getTextOfLatestToast());
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplyMessageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(messages, server.store().messages.size());
        ActivityController<ReplyMessageActivity> turning = Robolectric.buildActivity(ReplyMessageActivity.class, full).setup();
        ((EditText) turning.get().findViewById(R.id.text)).setText("Thanks, Bob!");
        // recreate turns the screen with a draft typed in, to check that the draft and the discard
        // prompt survive into the new instance; the reply sent afterwards still carries the typed
        // text.
        ReplyMessageActivity editor = turning.recreate().get();
        keepWriting(editor, R.string.reply_discard_dialog_title);
        shadowOf(editor).clickMenuItem(R.id.send);
        await("the editor to close", editor::isFinishing);
        assertEquals("Thanks, Bob!", reply("t4_m1").body);

        Screen.view(inbox.getWindow().getDecorView(), R.id.fab).performClick();
        ActivityController<SendMessageActivity> composing = Robolectric.buildActivity(SendMessageActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup();
        ((EditText) composing.get().findViewById(R.id.subject)).setText("Lunch");
        ((EditText) composing.get().findViewById(R.id.message)).setText("Tomorrow at noon?");
        // The compose screen is turned the same way, with no recipient typed.
        SendMessageActivity compose = composing.recreate().get();
        keepWriting(compose, R.string.send_message_discard_dialog_title);
        shadowOf(compose).clickMenuItem(R.id.send);
        // With no recipient the server refuses the message, and the screen stays open showing the
        // reason. The count is up by one only because of the earlier reply sent from the editor.
        String error = compose.getString(R.string.send_message_error_explanation, "that user doesn't exist");
        await("the error", () -> Screen.withText(compose.getWindow().getDecorView(), error) != null);
        assertFalse(compose.isFinishing());
        assertEquals(messages + 1, server.store().messages.size());
    }

    @Test
    public void markReadWithTheServerDownIsUndoneAndItsRetryMarks() throws Exception {
        openInbox(2000L);
        // With the server stopped the mark fails, so the row keeps the unread color and the error
        // offers a retry.
        server.stop();

        sheet(row(6), inbox.getString(R.string.private_message_mark_read)).performClick(); // m1
        String error = inbox.getString(R.string.inbox_mark_read_error);
        await("the error", () -> Screen.withText(inbox.getWindow().getDecorView(), error) != null);
        assertEquals(unreadColor(), subjectColor(6));

        // The server comes back before the retry is tapped, so the retried mark reaches it.
        server.restart();
        Screen.withText(inbox.getWindow().getDecorView(), inbox.getString(R.string.retry)).performClick();
        await("the mark on the server", () -> !isNew("m1"));
        assertEquals(readColor(), subjectColor(6));
    }

    /** After a turn of the screen, back still asks before dropping the draft; cancel keeps it. */
    private static void keepWriting(Activity screen, int title) {
        screen.onBackPressed();
        settle();
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(title), shadowOf(discard).getTitle().toString());
        // The negative button cancels the discard, so the screen must stay open.
        discard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(screen.isFinishing());
    }

    /** Types into the open quick-reply dialog and sends it. */
    private static void send(String text) {
        settle();
        // The quick reply is the latest dialog, cast to AlertDialog to reach its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Logs alice in, opens the main screen's drawer and the inbox item with this identifier. */
    private void openInbox(long item) throws Exception {
        logIn("alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawer.open(main);
        Drawer.click(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), intent.getComponent().getClassName());
        inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        // Waits until the page shows at least one subject, since the rows load from the server.
        await("the inbox", () -> !subjects().isEmpty());
    }

    /** The row at this position of the shown inbox page. */
    private View row(int position) {
        // Positions are those of the list's laid-out children, so they index only rows that are on
        // screen.
        return ((ViewGroup) page()).getChildAt(position);
    }

    /** Opens the options sheet of a row with its "more" button and finds the sheet's row with this text. */
    private static View sheet(View row, String text) {
        Screen.view(row, R.id.more).performClick();
        settle();
        return Screen.sheetRow(text);
    }

    private boolean isNew(String id) {
        // Holding the store's monitor keeps a check from seeing the store in the middle of a
        // change.
        synchronized (server.store()) {
            return server.store().inbox("alice").stream().anyMatch(m -> m.id.equals(id) && m.isNew);
        }
    }

    /** The private message that answers this one, or null. */
    private Store.Message reply(String parent) {
        synchronized (server.store()) {
            return server.store().messages.stream().filter(m -> parent.equals(m.parentId)).findFirst().orElse(null);
        }
    }

    private int subjectColor(int position) {
        // The subject's color tells read from unread: colorAccent for unread, textColorSecondary
        // for read.
        return ((TextView) Screen.view(row(position), R.id.subject)).getCurrentTextColor();
    }

    private int readColor() {
        return ThemeUtil.resolveAttrData(inbox, R.attr.textColorSecondary);
    }

    private int unreadColor() {
        return ThemeUtil.resolveAttrData(inbox, R.attr.colorAccent);
    }

    /** The list of the shown inbox page. */
    private View page() {
        // Null until the pager holds a list; subjects() guards against that.
        return Screen.view(inbox.findViewById(R.id.viewPager), R.id.recyclerView);
    }

    /** The subjects of the rows of the shown inbox page. */
    private List<String> subjects() {
        // Empty while there is no list yet, so await polls instead of failing.
        return page() == null ? List.of() : Screen.texts(page(), R.id.subject);
    }
}
