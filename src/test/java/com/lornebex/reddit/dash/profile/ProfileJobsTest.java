/*
 * Walks through ProfileActivity as a user would from MainActivity: opening one's own profile from
 * a drawer item, opening another user's profile by name through the drawer's dialog, and acting on
 * profile rows. Each test builds the main screen with launchMain, takes the intent it starts, and
 * passes it to open. open builds the profile screen into the profile field, which tabs, tab, list,
 * row, titles, loaded and text all read. Expected titles and bodies come from the server's store,
 * and server.requests() proves that a reload really reached the server.
 */
package com.lornebex.reddit.dash.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Profiles: one's own from the drawer, another user's by name, acting on their items. */
@Config(qualifiers = "w400dp-h4000dp")
public class ProfileJobsTest extends AppTest {

    private MainActivity main;
    /**
     * The last opened profile screen; each call to open replaces it.
     */
    private Activity profile;

    @Test
    public void ownProfileFromTheDrawerShowsEveryTabAndItsMenusReload() throws Exception {
        logIn("alice");
        launchMain();

        // Drawer item 1005 starts ProfileActivity for the signed-in user; open checks the started
        // class.
        Drawer.openItem(main, 1005L);
        open(shadowOf(main).getNextStartedActivity());
        // One's own profile has nine tabs; another user's has only the first five, as the next
        // test checks.
        assertEquals(List.of("Account", "Overview", "Comments", "Submitted", "Gilded", "Upvoted", "Downvoted",
                "Hidden", "Saved"), tabs());
        // The first page shown lists p3 before p1, and the only comment body is that of c4.
        await("the upvoted items", () -> titles().equals(List.of(title("p3"), title("p1"))));
        assertEquals(List.of(server.store().comments.get("c4").body), Screen.texts(list(), R.id.commentBody));

        tab("Downvoted");
        await("the downvoted items", () -> titles().equals(List.of(title("p8"))));
        // Selecting top of all time has to issue the disliked request with t=all and sort=top,
        // which the wait below looks for.
        shadowOf(profile).clickMenuItem(R.id.sort_top_timeperiod_all);
        // A refresh while this load is under way finds no page left once it lands, so it must end first.
        await("the top downvoted", () -> loaded() && titles().equals(List.of(title("p8")))
                && server.requests().contains("GET /oauth.reddit.com/user/alice/disliked?limit=25&t=all&sort=top"));
        // Counting the requests first means only later requests are searched, so the earlier
        // top-sorted request cannot satisfy the reload check.
        int requests = server.requests().size();
        shadowOf(profile).clickMenuItem(R.id.refresh);
        await("the reload", () -> server.requests().subList(requests, server.requests().size())
                .contains("GET /oauth.reddit.com/user/alice/disliked?limit=25&t=all&sort=top"));

        tab("Account");
        await("the account", () -> "alice".equals(text(R.id.username)));
        // Karma values come from alice's seeded account on the server.
        assertEquals("1520", text(R.id.linkKarma));
        assertEquals("3400", text(R.id.commentKarma));
        // As with the list, only requests made after the refresh can count as the account reload.
        int before = server.requests().size();
        shadowOf(profile).clickMenuItem(R.id.refresh);
        await("the account reloaded", () -> server.requests().subList(before, server.requests().size())
                .contains("GET /oauth.reddit.com/user/alice/about"));
    }

    @Test
    public void goToUserOpensAnotherUsersProfileAndAnUnknownNameEndsInNotFound() {
        launchMain();

        // A blank name starts no activity.
        goToUser(" ");
        assertNull("an empty name opens nothing", shadowOf(main).getNextStartedActivity());

        goToUser("bob");
        Intent bob = shadowOf(main).getNextStartedActivity();
        // The name typed in the dialog reaches ProfileActivity as the username extra.
        assertEquals("bob", bob.getStringExtra("username"));
        open(bob);
        assertEquals(List.of("Account", "Overview", "Comments", "Submitted", "Gilded"), tabs());
        await("bob's account", () -> "bob".equals(text(R.id.username)));
        tab("Submitted");
        // Bob has six posts, and p12 comes first.
        await("bob's posts", () -> titles().size() == 6);
        assertEquals(title("p12"), titles().get(0));

        goToUser("nobody");
        open(shadowOf(main).getNextStartedActivity());
        // For an unknown name the profile screen still opens, then shows this dialog; its positive
        // button finishes the screen.
        await("the not found dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User nobody was not found", shadowOf(notFound).getMessage().toString());
        notFound.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileItemsVoteSaveOpenAndTheirSheetOpensThePostsAuthor() throws Exception {
        logIn("alice");
        launchMain();
        // Drawer item 1002 opens alice's profile on a page that lists her comments, such as c1.
        Drawer.openItem(main, 1002L);
        open(shadowOf(main).getNextStartedActivity());
        String body = server.store().comments.get("c1").body;
        await("alice's comments", () -> Screen.withText(list(), body) != null);

        Screen.view(row(body), R.id.upvote).performClick();
        // "t1_" and "t3_" are reddit's fullname prefixes for comments and posts; a vote of 1 is an
        // upvote.
        await("the vote on the server", () -> server.store().vote("alice", "t1_c1") == 1);
        Screen.view(row(body), R.id.save).performClick();
        await("the save on the server", () -> server.store().isSaved("alice", "t1_c1"));

        Screen.view(row(body), R.id.more).performClick();
        settle();
        // The sheet offers the author of the comment's post, bob, rather than alice, whose profile
        // this is.
        sheetRow("/u/bob").performClick();
        Intent author = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("the post's author, not the profile's", "bob", author.getStringExtra("username"));

        row(body).performClick();
        Intent comments = shadowOf(profile).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("p1", comments.getStringExtra("submission"));
        // Tapping the row opens post p1 at comment c1.
        assertEquals("c1", comments.getStringExtra("comment"));

        tab("Submitted");
        // Alice's only submission is p5, so voting on it shows that post rows vote as well as
        // comment rows.
        await("alice's post", () -> titles().equals(List.of(title("p5"))));
        Screen.view(row(title("p5")), R.id.upvote).performClick();
        await("the post vote on the server", () -> server.store().vote("alice", "t3_p5") == 1);
    }

    private void launchMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the feed has titles, so the main screen's first load is done before the
        // drawer is used.
        await("the front page", () -> !Screen.texts(main.findViewById(R.id.recyclerView), R.id.title).isEmpty());
    }

    private void goToUser(String name) {
        Drawer.openItem(main, 6000L);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Drawer item 6000 has to show the name dialog at once.
        assertTrue(dialog.isShowing());
        Screen.editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void open(Intent intent) {
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        settle();
    }

    private List<String> tabs() {
        return Screen.tabs(profile.findViewById(R.id.tabLayout));
    }

    private void tab(String title) {
        Screen.withText(profile.findViewById(R.id.tabLayout), title).performClick();
        settle();
    }

    private View list() {
        return profile.findViewById(R.id.recyclerView);
    }

    private View row(String text) {
        return Screen.row(list(), text);
    }

    private List<String> titles() {
        View list = list();
        // list() is null on a page without the recycler view; the empty list then lets the waits
        // keep polling instead of throwing.
        return list == null ? List.of() : Screen.texts(list, R.id.title);
    }

    /** The page's loading spinner is gone: its last load has ended. */
    private boolean loaded() {
        return profile.findViewById(R.id.loadingView).getVisibility() == View.GONE;
    }

    private String text(int id) {
        View view = profile.findViewById(id);
        // Returns null when the view is missing or hidden, so waits on text hold until the account
        // page is actually showing.
        return view == null || !view.isShown() ? null : ((TextView) view).getText().toString();
    }

    private String title(String post) {
        return server.store().post(post).title;
    }

    private static View sheetRow(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        View row = Screen.withText(sheet.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        // Climbs from the matched text to the direct child of the sheet's RecyclerView, which is
        // the row that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
