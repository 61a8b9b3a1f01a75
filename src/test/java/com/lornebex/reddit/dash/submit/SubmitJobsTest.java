/*
 * Robolectric tests of writing a new post, opened from the drawer, the subreddit menu or the
 * sidebar, and sent to the fake server. A post is typed into the form's fields and sent from the
 * send menu item. The tests then wait until the server's store holds a post with that title and
 * the form has finished. The failure checks show that a logged-out user, an empty title, a bad
 * link or an unknown subreddit store nothing, and that Back asks before discarding input, even
 * across a recreate.
 */
package com.lornebex.reddit.dash.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;

import localreddit.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Writing a new post: from the drawer, the feed menu and the sidebar, stored on the server. */
public class SubmitJobsTest extends AppTest {

    @Test
    public void aLinkPostFromTheDrawerIsStoredAndItsThreadOpens() throws Exception {
        // Drawer item 4000 opens the form. It greets the logged-in user by name and leaves the
        // subreddit field empty.
        logIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawer.open(main);
        Drawer.click(main, 4000L);
        SubmitActivity submit = start(shadowOf(app).getNextStartedActivity());
        assertEquals(submit.getString(R.string.send_message_speaking_as, "alice"), text(submit, R.id.username));
        assertEquals("", text(submit, R.id.submitSubreddit));

        // A "/r/" prefix is accepted; the server stores the bare name.
        type(submit, R.id.submitSubreddit, "/r/androiddev");
        type(submit, R.id.submitTitle, "Paging with a fake server");
        type(submit, R.id.submitUrl, "https://example.com/paging");
        send(submit);

        // On success the form finishes and starts the new post's thread, whose extras carry the
        // stored id and subreddit.
        Store.Post post = await(submit, "Paging with a fake server");
        assertEquals("androiddev", post.sr);
        assertEquals("alice", post.author);
        assertFalse(post.self);
        assertEquals("https://example.com/paging", post.url);
        Intent thread = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(post.id, thread.getStringExtra("submission"));
        assertEquals("androiddev", thread.getStringExtra("subreddit"));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void theFeedMenuAndTheSidebarStartWithTheSubredditAndATextPostIsStored() throws Exception {
        logIn("alice");
        // A bare Activity serves only as a launcher to capture the subreddit screen's intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSubscriptions(from, "pics");
        SubscriptionActivity pics = Robolectric.buildActivity(SubscriptionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle();

        // The submit menu item on a subreddit screen prefills that subreddit.
        shadowOf(pics).clickMenuItem(R.id.submit);
        assertEquals("pics", text(start(shadowOf(app).getNextStartedActivity()), R.id.submitSubreddit));

        shadowOf(pics).clickMenuItem(R.id.sidebar);
        // The sidebar loads after the menu tap, so its submit button is awaited before it is
        // tapped.
        await("the sidebar", () -> Screen.view(pics.getWindow().getDecorView(), R.id.submitPost) != null);
        Screen.view(pics.getWindow().getDecorView(), R.id.submitPost).performClick();
        SubmitActivity submit = start(shadowOf(app).getNextStartedActivity());
        assertEquals("pics", text(submit, R.id.submitSubreddit));

        // Choosing a text post hides the URL field.
        submit.findViewById(R.id.submitKindText).performClick();
        assertEquals(View.GONE, submit.findViewById(R.id.submitUrl).getVisibility());
        type(submit, R.id.submitTitle, "Which lens for sunsets?");
        type(submit, R.id.submitText, "I have a 35mm and a 50mm.");
        EditText text = submit.findViewById(R.id.submitText);
        // Offsets 9 to 13 select "35mm". Bold wraps it as **35mm** and leaves the cursor at index
        // 15, inside the closing stars, so " lens" lands inside the bold span.
        text.setSelection(9, 13); // "35mm"
        submit.findViewById(R.id.bold).performClick();
        text.getText().insert(text.getSelectionStart(), " lens"); // typing goes on at the cursor
        send(submit);

        Store.Post post = await(submit, "Which lens for sunsets?");
        assertEquals("pics", post.sr);
        assertTrue(post.self);
        assertEquals("I have a **35mm lens** and a 50mm.", post.selftext);
    }

    @Test
    public void emptyTitleBadLinkUnknownSubredditAndLoggedOutStoreNothing() throws Exception {
        // The post count is taken first, so the final check shows that none of the attempts added
        // a post.
        int posts = server.store().posts.size();
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, the submit item starts nothing and shows the not-logged-in message.
        shadowOf(loggedOut).clickMenuItem(R.id.submit);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(Screen.withText(loggedOut.getWindow().getDecorView(), loggedOut.getString(R.string.not_logged_in_error)));

        logIn("alice");
        Navigator.openSubmit(loggedOut, "androiddev");
        SubmitActivity submit = start(shadowOf(app).getNextStartedActivity());
        type(submit, R.id.submitUrl, "https://example.com/x");
        // The title is still empty, so the form rejects the post locally with the missing-fields
        // message.
        send(submit);
        assertNotNull(snackbar(submit, submit.getString(R.string.submit_missing_fields)));

        type(submit, R.id.submitTitle, "A title");
        // A link that does not parse as a URL gets its own message.
        type(submit, R.id.submitUrl, "example dot com");
        send(submit);
        assertNotNull(snackbar(submit, submit.getString(R.string.submit_invalid_url)));

        // Only this attempt reaches the server. Its error text is placed in the explanation
        // string, hence the wait.
        type(submit, R.id.submitSubreddit, "nosuchplace");
        type(submit, R.id.submitUrl, "https://example.com/x");
        send(submit);
        String error = submit.getString(R.string.submit_error_explanation, "that subreddit doesn't exist");
        await("the server's answer", () -> snackbar(submit, error) != null);

        assertEquals(posts, server.store().posts.size());
        // A failed send leaves the form open with its input.
        assertFalse(submit.isFinishing());

        // Back asks before dropping what was typed.
        submit.onBackPressed();
        settle();
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(submit.getString(R.string.submit_discard_dialog_title), shadowOf(discard).getTitle().toString());
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(submit.isFinishing());
    }

    @Test
    public void theDiscardPromptOutlivesATurnOfTheScreen() throws Exception {
        logIn("alice");
        Navigator.openSubmit(Robolectric.buildActivity(Activity.class).setup().get(), "androiddev");
        ActivityController<SubmitActivity> controller = Robolectric.buildActivity(SubmitActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        type(controller.get(), R.id.submitTitle, "A title");

        controller.recreate();
        controller.get().onBackPressed();
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The prompt is recreated together with the activity, and its confirm button still
        // finishes the new instance.
        controller.recreate(); // with the prompt open
        settle();
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.submit_discard_dialog_title), shadowOf(discard).getTitle().toString());
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(controller.get().isFinishing());
    }

    private static SubmitActivity start(Intent intent) {
        // Fails early if the captured intent is not for the submit form.
        assertEquals(SubmitActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void send(SubmitActivity submit) {
        shadowOf(submit).clickMenuItem(R.id.send);
        settle();
    }

    /**
     * Snackbar text is found by searching the whole window for the exact message.
     */
    private static TextView snackbar(Activity activity, String message) {
        return Screen.withText(activity.getWindow().getDecorView(), message);
    }

    /** Waits for the server to store the post with this title. */
    private Store.Post await(SubmitActivity submit, String title) {
        // The one-element array lets the lambda hand back the post. The store is read while locked
        // on it, since the server changes it from another thread. Waiting also for isFinishing
        // ensures the form has handled the server's reply before the caller checks the next
        // started intent.
        Store.Post[] found = new Store.Post[1];
        await("the stored post", () -> {
            synchronized (server.store()) {
                server.store().posts.values().stream().filter(p -> title.equals(p.title)).findFirst()
                        .ifPresent(p -> found[0] = p);
            }
            return found[0] != null && submit.isFinishing();
        });
        return found[0];
    }
}
