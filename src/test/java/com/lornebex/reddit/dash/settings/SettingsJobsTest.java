/*
 * Robolectric tests that open each settings screen through the hub and check the setting where the
 * rest of the app reads it: in the feed, the comments screen, stored prefs, filter rows, started
 * intents or requests recorded by the fake server. Helpers find preference rows by their title
 * text, climbing to the nearest clickable ancestor, and call settle() after each tap so that
 * queued work has run. Tests that touch the feed build it with launchFeed, stop it, change a
 * setting, and then restart the same controller to see the change applied on return. The window is
 * 4000dp tall.
 */
package com.lornebex.reddit.dash.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lornebex.materialpreferencesheaders.ViewIds;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.browser.BrowserActivity;
import com.lornebex.reddit.dash.comments.CommentsActivity;
import com.lornebex.reddit.dash.data.FilterType;
import com.lornebex.reddit.dash.data.model.FilterModel;
import com.lornebex.reddit.dash.data.model.ViewedModel;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.profile.ProfileActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;
import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.subscription.submission.SubmissionClassicViewHolder;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;
import com.lornebex.reddit.dash.support.Screen;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dean.jraw.models.CommentSort;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub (drawer item 8000) and its screens, each checked where the app reads the setting. */
@Config(qualifiers = "w400dp-h4000dp")
public class SettingsJobsTest extends AppTest {

    /** The hub's headers in order; "Posts" and "Comments" stand twice, under behaviour and appearance. */
    private static final int GENERAL = 0, POSTS = 1, COMMENTS = 2, FILTERS = 4, LINKS = 5, THEME = 6,
            POSTS_APPEARANCE = 7, COMMENTS_APPEARANCE = 8, ABOUT = 9;

    /**
     * Set by launchFeed. It is kept as a controller so a test can pause and stop the feed and
     * later restart it on the same instance.
     */
    private ActivityController<MainActivity> feed;
    /**
     * The feed's RecyclerView, searched for post titles after launchFeed.
     */
    private View list;

    @Test
    public void drawerOpensTheHubWhoseHeadersOpenEachScreen() {
        // Drawer item 8000 is the settings entry. Its intent is captured from the main screen and
        // used to build the hub.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawer.open(main);
        Drawer.click(main, 8000L);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        // Each header's text view has no listener itself, so the click goes to its clickable
        // ancestor. getNextStartedActivity removes each intent as it is read, so each entry in
        // opened belongs to exactly one tap.
        List<View> headers = Screen.views(hub.getWindow().getDecorView(), ViewIds.mph_header_text);
        List<String> opened = new ArrayList<>();
        for (View header : headers) {
            clickable(header).performClick();
            opened.add(shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName());
        }
        // Short class names are relative to the app package, hence the leading dot. Inbox sits at
        // index 3, which is why the constants skip 3.
        assertEquals(Arrays.asList(".settings.GeneralSettingsActivity", ".settings.PostsSettingsActivity",
                ".settings.CommentsSettingsActivity", ".settings.InboxSettingsActivity",
                ".settings.FiltersSettingsActivity", ".settings.LinkHandlingSettingsActivity",
                ".settings.ThemeSettingsActivity", ".settings.PostsAppearanceSettingsActivity",
                ".settings.CommentsAppearanceSettingsActivity", ".settings.AboutActivity"), opened);

        // The action bar's home item finishes the hub.
        shadowOf(hub).clickMenuItem(android.R.id.home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void generalLinksTheYoutubeSettingsAndClearsTheCache() throws Exception {
        // The empty file sits in a subfolder of the cache directory, so the test shows that
        // clearing also removes nested content.
        File cached = new File(app.getCacheDir(), "images/picture");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        Activity general = open(GENERAL);

        // Turning the full-screen player on disables its dependent "Tap to close" row.
        click(general, "Full-screen YouTube player");
        assertTrue(app.getPrefs().isFullscreenYoutubePlayer());
        assertFalse(row(general, "Tap to close YouTube videos").isEnabled());

        click(general, "Clear cache");
        // Only the positive button deletes; SettingsRulesTest checks that the negative one keeps
        // the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(cached.exists());
    }

    @Test
    public void clearingViewedPostsShowsThemAgainInTheFeed() {
        launchFeed();
        // Opening the post marks it viewed. The row is written off the main thread, hence the
        // await.
        Screen.row(list, title("p2")).performClick();
        await("p2 stored as viewed", () -> ViewedModel.listAll(ViewedModel.class).size() == 1);
        // The feed is stopped rather than destroyed, so restarting it below shows whether it picks
        // up the cleared list.
        feed.pause().stop();

        Activity posts = open(POSTS);
        click(posts, "Clear viewed posts");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        feed.restart().start().resume();
        // The fab hides viewed posts. Because the viewed list is now empty, p2 must still be
        // listed after the tap.
        feed.get().findViewById(R.id.fab).performClick();
        settle();

        assertTrue(ViewedModel.listAll(ViewedModel.class).isEmpty());
        assertNotNull(Screen.withText(list, title("p2")));
    }

    @Test
    public void defaultCommentSortingIsAskedOfTheServer() {
        Activity comments = open(COMMENTS);
        // The choice goes straight into the prefs. The comments screen then passes it to the
        // server as sort=new in the request for the thread.
        choose(comments, "Default comment sorting", 2); // New

        assertEquals(CommentSort.NEW, app.getPrefs().getDefaultCommentSorting());
        openComments(comments, "pics", "p1");
        // The fake server records request lines such as "GET /path?query", so a prefix match finds
        // the comments call.
        await("the comments asked newest first", () -> server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /oauth.reddit.com/comments/p1?sort=new")));
    }

    @Test
    public void aSubredditFilteredInSettingsLeavesTheFeed() {
        Activity filters = open(FILTERS);
        click(filters, "Filtered subreddits");
        Intent intent = shadowOf(filters).getNextStartedActivity();
        // The filter screen learns what it lists from the "filter_type" extra, and its title
        // follows that type.
        assertEquals(FilterType.SUBREDDIT, intent.getSerializableExtra("filter_type"));
        Activity filter = start(intent);
        assertEquals("Filtered subreddits", filter.getActionBar().getTitle().toString());

        ((EditText) filter.findViewById(R.id.filter_add_edittext)).setText("worldnews");
        // The typed subreddit is added both to the visible list and to the FilterModel table.
        filter.findViewById(R.id.filter_add_button).performClick();
        settle();

        // stored() renders each row as "TYPE keyword", so a subreddit filter reads "SUBREDDIT
        // worldnews".
        assertEquals(Arrays.asList("worldnews"), Screen.texts(filter.findViewById(R.id.filter_recyclerview), R.id.keyword));
        assertEquals("SUBREDDIT worldnews", stored().get(0));
        launchFeed();
        // A feed built after the change no longer lists post p3 but still lists p12, so the filter
        // removes posts from the feed rather than emptying it.
        assertNull(Screen.withText(list, title("p3")));
        assertNotNull(Screen.withText(list, title("p12")));
    }

    @Test
    public void linkHandlingSendsImagesToTheChosenBrowser() {
        // Marking viewed writes from a thread of its own that would outlive this test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mark_posts_viewed", false).commit();
        Activity links = open(LINKS);
        // Tapping "Images" selects that link type. The following choice then sets its handler,
        // entry 1.
        click(links, "Images");
        choose(links, "Open links in", 1); // In-app browser

        launchFeed();
        // Tapping the thumbnail, not the row, follows the link. The intent is read from the
        // application's shadow, and its url extra must equal the post's stored url.
        Screen.view(Screen.row(list, title("p1")), R.id.thumbnail).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.store().post("p1").url, browser.getStringExtra("url"));
    }

    @Test
    public void themeChangeRestartsTheSettingsAndTheFeedInThatTheme() {
        launchFeed();
        feed.pause().stop();
        // Built from the intent the hub's Theme header starts, so the screen opens as it would
        // from the hub.
        ActivityController<ThemeSettingsActivity> theme = startController(ThemeSettingsActivity.class, hubIntent(THEME));

        // Choosing a theme recreates the screen. The extra settle lets the restart run before the
        // theme is read.
        choose(theme.get(), "Theme", 0); // Light
        settle();
        assertTrue(ThemeUtil.isThemeApplied(theme.get()));
        // themeName is a theme attribute, read here from the activity's current theme to confirm
        // that Light took effect.
        assertEquals("Light", theme.get().getTheme().obtainStyledAttributes(new int[] {R.attr.themeName}).getString(0));

        feed.restart().start().resume();
        settle();
        // The feed was only stopped, so it finds the new theme when it resumes.
        assertTrue(ThemeUtil.isThemeApplied(feed.get()));
    }

    @Test
    public void postsAppearanceViewTypeIsUsedWhenTheFeedComesBack() {
        launchFeed();
        feed.pause().stop();

        // Entry 2 is Classic. The preference is set while the feed is stopped, and the feed must
        // rebind its rows on return.
        choose(open(POSTS_APPEARANCE), "Card style", 2); // Classic
        feed.restart().start().resume();
        settle();

        assertEquals(SubmissionCardStyle.CLASSIC, app.getPrefs().getSubmissionViewType());
        // Every laid-out title must belong to a classic view holder, so a row left in the old
        // style fails the test.
        for (View title : Screen.views(list, R.id.title)) {
            assertEquals(SubmissionClassicViewHolder.class, ((RecyclerView) list).findContainingViewHolder(title).getClass());
        }
    }

    @Test
    public void commentsAppearanceHidesUserFlairInTheThread() {
        Activity appearance = open(COMMENTS_APPEARANCE);
        // The flair row starts on, so this tap hides flair.
        click(appearance, "Show user flair");

        View thread = openComments(appearance, "pics", "p1");
        // Comments load from the server after the screen opens, hence the wait for the first
        // header.
        await("the comments", () -> Screen.views(thread, R.id.commentHeader).size() > 0);
        String header = Screen.texts(thread, R.id.commentHeader).get(0);
        // The header still starts with the author's name but no longer carries the flair text the
        // server sends.
        assertTrue(header, header.startsWith("alice"));
        assertFalse(header, header.contains("Photographer"));
    }

    @Test
    public void aboutOpensFeedbackLicensesMailProfileStoreAndCopiesTheVersion() {
        Activity about = open(ABOUT);

        // Each tap starts one intent, and the intents are taken in order, so every check reads the
        // intent of the tap just made.
        click(about, "Feedback and support");
        Intent feedback = shadowOf(about).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("samplecommunity", feedback.getStringExtra("subreddit"));
        click(about, "Open source licenses");
        assertEquals(LicensesActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about, "E-mail");
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());
        click(about, "Reddit");
        Intent profile = shadowOf(about).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("sample_user", profile.getStringExtra("username"));
        click(about, "Rate the app");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());

        // performLongClick returns true only when a long-click listener handled it. Here it copies
        // the version name to the clipboard and shows a toast.
        assertTrue(row(about, "Version").performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1.0.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.settings_version_copied), ShadowToast.getTextOfLatestToast());
        // The long press must not also start the row's click action.
        assertNull("the long press opens nothing", shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void licensesShowTheBundledPage() throws Exception {
        Activity about = open(ABOUT);
        click(about, "Open source licenses");
        Activity licenses = start(shadowOf(about).getNextStartedActivity());

        assertEquals(app.getString(R.string.settings_licenses), licenses.getActionBar().getTitle().toString());
        // The WebView is checked for the URL it loaded, not for rendered content.
        WebView page = licenses.findViewById(R.id.webView);
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = app.getAssets().open("licenses.html")) {
            // read() returns -1 on an empty asset, so a positive first byte shows the file exists
            // and has content.
            assertTrue("the page is bundled", asset.read() > 0);
        }
    }

    // ---- helpers ----

    /** Opens the hub and taps the header at this place; returns the intent it starts. */
    private static Intent hubIntent(int header) {
        // Each call builds a fresh hub. header is an index into the header views in screen order,
        // matching the list asserted in the first test.
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        clickable(Screen.views(hub.getWindow().getDecorView(), ViewIds.mph_header_text).get(header)).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    private static Activity open(int header) {
        // Opens the screen behind one hub header, settled and ready for taps.
        return start(hubIntent(header));
    }

    static Activity start(Intent intent) {
        try {
            // The activity class is looked up from the intent's component, so any started intent
            // can be built. A missing class fails the test as an AssertionError.
            return startController(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> ActivityController<T> startController(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, and settle then runs work
        // the screen queued while starting.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** The row of the preference with this title (a category may bear the same title). */
    static View row(Activity screen, String title) {
        // Fails with the title as its message when no clickable row carries it.
        View row = row(screen.getWindow().getDecorView(), title);
        assertNotNull(title, row);
        return row;
    }

    private static View row(View view, String title) {
        // The search is depth-first in child order. When the text has no clickable ancestor, as
        // with a category title, clickable returns null and the search goes on, so a preference
        // sharing that title is still found.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return clickable(view);
        }
        // The instanceof test in the loop condition stops at leaf views without casting them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(Activity screen, String title) {
        // row has already asserted that a row exists, so this call never receives null.
        row(screen, title).performClick();
        settle();
    }

    /** Taps a list preference and picks the entry at this place. */
    static void choose(Activity screen, String title, int entry) {
        click(screen, title);
        // entry indexes the dialog's items from 0, in the order the list preference shows them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        settle();
    }

    /** The nearest ancestor that takes clicks, or null. */
    private static View clickable(View view) {
        // The top view's parent is not a View, so the climb ends there and returns null when no
        // ancestor has a listener.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private void launchFeed() {
        feed = Robolectric.buildActivity(MainActivity.class).setup();
        // list is reassigned for each feed the test builds, so later lookups search the current
        // one.
        list = feed.get().findViewById(R.id.recyclerView);
        // The first page counts as loaded once post p1's title is on screen.
        await("the front page", () -> Screen.withText(list, title("p1")) != null);
    }

    /** Opens a post's comments the way a reddit link does; returns the screen. */
    private static View openComments(Activity from, String subreddit, String post) {
        // The intent is captured from the launching activity and built as a real screen. The
        // window's root view is returned so that callers can search it.
        Navigator.openComments(from, subreddit, post, null, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent).getWindow().getDecorView();
    }

    private String title(String post) {
        // Titles come from the fake server's store, so assertions follow whatever data it serves.
        return server.store().post(post).title;
    }

    /**
     * Lists every stored FilterModel as "TYPE keyword" in the order listAll returns; an empty
     * table gives an empty list.
     */
    static List<String> stored() {
        List<String> stored = new ArrayList<>();
        for (FilterModel filter : FilterModel.listAll(FilterModel.class)) {
            stored.add(filter.getType() + " " + filter.getKeyword());
        }
        return stored;
    }
}
