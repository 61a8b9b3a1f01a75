/*
 * Checks reading a thread. The tests cover opening it from the feed and loading hidden replies,
 * showing a link post's page before its comments, sorting, refreshing, folding and expanding from
 * the menu, and stepping through threads and search matches. Tests open threads through
 * ThreadTest's helpers. They compare rows() (the visible comment bodies and "more" labels, top to
 * bottom) with bodies read from the local server's store, and look for the exact requests the
 * server logged. search drives the navigation-mode dialog and then the search dialog that the
 * chosen mode opens.
 */
package com.lornebex.reddit.dash.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.support.Screen;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening a thread from the feed, its web page mode, sorting, refreshing, folding and navigating it. */
public class CommentsThreadTest extends ThreadTest {

    @Test
    public void tappingAPostShowsItsThreadAndTheLastThreadsHiddenReplies() {
        openThread("p2");

        assertEquals(server.store().post("p2").title, ((TextView) Screen.view(list, R.id.title)).getText().toString());
        assertEquals("askreddit", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Three comments show, and a single "more" row stands for the two replies not yet loaded.
        assertEquals(Arrays.asList(body("c5"), body("c6"), body("c7"), "Load 2 more comments"), rows());

        Screen.row(list, "Load 2 more comments").performClick();
        await("the hidden replies", () -> rows().contains(body("c10")));
        // The loaded rows come out as c8, c10, c9. c10 arrives with the batch even though the
        // request below asks only for c8 and c9.
        assertEquals(Arrays.asList(body("c5"), body("c6"), body("c7"), body("c8"), body("c10"), body("c9")), rows());
        // Both hidden ids go in one morechildren request, joined by an encoded comma, with the
        // default confidence sort.
        assertTrue(server.requests().contains("GET /oauth.reddit.com/api/morechildren?api_type=json&link_id=t3_p2&children=c8%2Cc9&sort=confidence"));
    }

    @Test
    public void aLinkPostInBrowserModeShowsThePageThenTheComments() {
        // The feed tap's intent carries the parceled post under "submissionNode". It is reused to
        // open the same post again with the web page shown, the mode the last argument selects.
        SubmissionItem item = tapInFeed("p3").getParcelableExtra("submissionNode");
        Navigator.openCommentsWithItem(main, "worldnews", item, null, true);
        // Navigator starts the screen through the app, so the intent is taken from the app's
        // record and built here.
        open(shadowOf(app).getNextStartedActivity());
        WebView page = activity.findViewById(R.id.webView);

        assertEquals(server.store().post("p3").url, shadowOf(page).getLastLoadedUrl());
        // While the page shows, the comments' refresh layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
        activity.findViewById(R.id.toggleComments).performClick();
        assertEquals(View.GONE, page.getVisibility());
        // The comments load only once the toggle has hidden the page. p3 has the single comment
        // c14.
        await("the comments", () -> rows().equals(Arrays.asList(body("c14"))));
        activity.findViewById(R.id.webOpenBrowser).performClick();
        // The open-in-browser button starts an activity whose data is the post's own link.
        assertEquals(server.store().post("p3").url, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void sortRefreshAndFoldFromTheMenu() {
        openThread("p2");
        String more = "Load 2 more comments";

        shadowOf(activity).clickMenuItem(R.id.comment_sort_new);
        // Under "new", c6 and its child rows move ahead of c5. The order becomes c6, c7, the more
        // row, then c5.
        await("the newest first", () -> rows().equals(Arrays.asList(body("c6"), body("c7"), more, body("c5"))));
        assertEquals("New", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertTrue(server.requests().contains("GET /oauth.reddit.com/comments/p2?sort=new"));

        // The body is changed only in the store, so the new text can appear on screen only through
        // the refresh's reload.
        server.store().comment("c5").body = "Two cups, actually.";
        shadowOf(activity).clickMenuItem(R.id.refresh);
        await("the reloaded thread", () -> rows().contains("Two cups, actually."));

        shadowOf(activity).clickMenuItem(R.id.collapse);
        settle();
        // c7 and the more row sat under c6, so folding leaves two rows, and c6's row shows one
        // hidden count of +2.
        assertEquals(Arrays.asList(body("c6"), "Two cups, actually."), rows());
        assertEquals(Arrays.asList("+2"), Screen.texts(list, R.id.childrenHiddenCount));
        shadowOf(activity).clickMenuItem(R.id.expand);
        settle();
        assertEquals(Arrays.asList(body("c6"), body("c7"), more, "Two cups, actually."), rows());
    }

    @Test
    @Config(qualifiers = "w400dp-h250dp")
    public void navigationButtonsStepThroughThreadsAndSearchMatches() {
        openThread("p1");
        BaseCommentsFragment fragment = fragment();

        // The down button steps to the next top-level comment. The trailing notes name the comment
        // each step should reach.
        activity.findViewById(R.id.navigationDown).performClick();
        settle();
        assertEquals(1, fragment.layoutManager.n()); // c1, the first thread

        // A text search changes what the down button steps to. Its single match is c2.
        search(R.string.navigation_search_text, R.id.text, "phone");
        assertEquals("1 occurrence found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.navigationDown).performClick();
        settle();
        assertEquals(2, fragment.layoutManager.n()); // c2

        search(R.string.navigation_search_author, R.id.author, "alice");
        assertEquals("2 occurrences found", ShadowToast.getTextOfLatestToast());
        // Volume-key navigation is off unless this preference is set. commit writes it before the
        // key event is handled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_volume_buttons_navigation", true).commit();
        // The key event goes straight to the activity's handler, as the platform would deliver a
        // volume press.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        settle();
        assertEquals(3, fragment.layoutManager.n()); // c3

        shadowOf(activity).clickMenuItem(R.id.navigation);
        // Two seconds of simulated time run delayed work on the main looper, so the buttons are
        // hidden before their visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.navigationUp).getVisibility());
        // Hiding the navigation buttons from the menu is also saved in the app's preferences.
        assertEquals(false, app.getPrefs().isShowNavigationButtons());
    }

    /** Picks a search in the navigation mode dialog and searches for the text. */
    private void search(int mode, int field, String text) {
        activity.findViewById(R.id.navigationMode).performClick();
        settle();
        View modes = Screen.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView);
        // Scrolls well past the end of the modes list so that its lower rows, the search modes
        // among them, are laid out and can be found.
        modes.scrollTo(0, 10_000);
        settle();
        Screen.row(modes, activity.getString(mode)).performClick();
        settle();
        // The picked search mode opens its own AlertDialog. Its field holds the given id, and its
        // positive button runs the search.
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) search.findViewById(field)).setText(text);
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }
}
