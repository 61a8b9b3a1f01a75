/*
 * Logs in as bob, opens thread p2 and drives its buttons and action sheets, then checks the local
 * server's store for votes, saved and hidden flags, and counts requests in its log. Each
 * server-side effect is awaited before the screen is checked, because the requests finish off the
 * main thread.
 */
package com.lornebex.reddit.dash.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.support.Screen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Voting and saving in a thread, and the action sheets of a comment and of the post. */
public class CommentsActionsTest extends ThreadTest {

    @Test
    public void votingACommentAndThePostAndSavingThePost() throws Exception {
        logIn("bob");
        openThread("p2");

        Screen.view(select("c6"), R.id.upvote).performClick();
        // An upvote is stored as 1 under the comment's fullname t1_c6.
        await("the comment vote on the server", () -> server.store().vote("bob", "t1_c6") == 1);
        settle();
        // The screen is settled first, so the header read here shows the score after the vote.
        assertTrue(header("c6"), header("c6").contains("45 points"));

        View header = Screen.row(list, server.store().post("p2").title);
        Screen.view(header, R.id.upvote).performClick();
        await("the post vote on the server", () -> server.store().vote("bob", "t3_p2") == 1);
        // The post header shows 301 once the server holds bob's upvote on t3_p2.
        assertEquals("301", ((TextView) Screen.view(header, R.id.score)).getText().toString());
        Screen.view(header, R.id.save).performClick();
        await("the post save on the server", () -> server.store().isSaved("bob", "t3_p2"));
    }

    @Test
    public void commentSheetOpensProfileHighlightsSavesAndOpensInBrowser() throws Exception {
        logIn("bob");
        openThread("p2");

        View more = Screen.view(select("c6"), R.id.more);
        // The sheet of c6 lists its author alice as /u/alice; tapping it starts ProfileActivity
        // with username alice.
        sheetItem(more, "/u/alice").performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("alice", profile.getStringExtra("username"));

        sheetItem(more, "Highlight alice").performClick();
        settle();
        // Highlighting alice finds one match in the thread, reported by a toast.
        assertEquals("1 occurrence found", ShadowToast.getTextOfLatestToast());

        // The sheet is opened again from c7's own more button, so save and open-in-browser act on
        // c7.
        more = Screen.view(select("c7"), R.id.more);
        sheetItem(more, activity.getString(R.string.save)).performClick();
        await("the comment save on the server", () -> server.store().isSaved("bob", "t1_c7"));
        settle();
        // The saved marker is appended at the end of the comment header.
        assertTrue(header("c7"), header("c7").endsWith(activity.getString(R.string.saved_indicator)));

        sheetItem(more, activity.getString(R.string.open_in_browser)).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // A permalink to the comment: subreddit, post id p2, any title slug matched by .*, then
        // the comment id c7.
        assertTrue(browser.getDataString(), browser.getDataString().matches("https://www.reddit.com/r/askreddit/comments/p2/.*/c7"));
    }

    @Test
    public void hidingThePostFromItsSheetSendsOneRequestAndOffersUnhide() throws Exception {
        logIn("bob");
        openThread("p2");
        View header = Screen.row(list, server.store().post("p2").title);

        sheetItem(Screen.view(header, R.id.more), activity.getString(R.string.hide)).performClick();
        await("the hide on the server", () -> server.store().isHidden("bob", "t3_p2"));
        settle();
        // Exactly one hide POST shows that the sheet click sent the request once.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /oauth.reddit.com/api/hide")).count());
        // Opening the sheet again offers unhide in place of hide.
        assertNotNull(sheetItem(Screen.view(header, R.id.more), activity.getString(R.string.unhide)));
    }
}
