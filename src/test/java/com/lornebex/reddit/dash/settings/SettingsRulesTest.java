/*
 * Robolectric tests of the edge rules behind the settings screens: trimming and rejecting filter
 * input, lower-casing and removing filters, enabling rows that depend on other rows, and keeping
 * the cache on cancel. They also check that a screen recreated for its theme shows each preference
 * once. Screens are started straight from intents, and the row, click, choose, start and stored
 * helpers come from SettingsJobsTest, so each tap settles before an assertion.
 */
package com.lornebex.reddit.dash.settings;

import static com.lornebex.reddit.dash.settings.SettingsJobsTest.choose;
import static com.lornebex.reddit.dash.settings.SettingsJobsTest.click;
import static com.lornebex.reddit.dash.settings.SettingsJobsTest.row;
import static com.lornebex.reddit.dash.settings.SettingsJobsTest.start;
import static com.lornebex.reddit.dash.settings.SettingsJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.FilterType;
import com.lornebex.reddit.dash.main.MainActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Screen;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import net.dean.jraw.paginators.Sorting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules and error paths the settings screens rest on. */
@Config(qualifiers = "w400dp-h4000dp")
public class SettingsRulesTest extends AppTest {

    @Test
    public void blankFiltersAreIgnoredEntriesTrimmedAddedWithDoneAndRemoved() {
        // Started directly, without the hub, since only the screen's own rules are under test.
        Activity filters = start(new Intent(app, FiltersSettingsActivity.class));
        click(filters, "Filtered keywords");
        Activity filter = start(shadowOf(filters).getNextStartedActivity());
        EditText field = filter.findViewById(R.id.filter_add_edittext);
        View list = filter.findViewById(R.id.filter_recyclerview);

        // Input that is only whitespace adds nothing, stores nothing and stays in the field.
        field.setText("   ");
        filter.findViewById(R.id.filter_add_button).performClick();
        settle();
        assertEquals(Collections.emptyList(), Screen.texts(list, R.id.keyword));
        assertEquals(Collections.emptyList(), stored());
        assertEquals("a blank entry stays in the field", "   ", field.getText().toString());

        // The padded "  cats " is added as "cats" only when the Done action fires. IME_ACTION_NEXT
        // leaves both the list and the table untouched.
        field.setText("  cats ");
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        settle();
        assertEquals("only Done adds", Collections.emptyList(), stored());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals(Arrays.asList("cats"), Screen.texts(list, R.id.keyword));
        assertEquals(Arrays.asList("KEYWORD cats"), stored());
        // A successful add empties the field.
        assertEquals("", field.getText().toString());

        // Removing the only entry clears both the visible list and the FilterModel table.
        Screen.view(list, R.id.remove).performClick();
        settle();
        assertEquals(Collections.emptyList(), Screen.texts(list, R.id.keyword));
        assertEquals(Collections.emptyList(), stored());
    }

    @Test
    public void aFilterTypedWithCapitalsIsListedInLowerCaseAndRemovedForGood() {
        // The same intent is started twice. The second screen rebuilds from stored data, so
        // "worldnews" shows that the lower-cased form was saved.
        Intent subreddits = new Intent(app, FilterActivity.class).putExtra("filter_type", FilterType.SUBREDDIT);
        Activity filter = start(subreddits);
        ((EditText) filter.findViewById(R.id.filter_add_edittext)).setText("WorldNews");
        filter.findViewById(R.id.filter_add_button).performClick();
        settle();

        View list = start(subreddits).findViewById(R.id.filter_recyclerview);
        assertEquals(Arrays.asList("worldnews"), Screen.texts(list, R.id.keyword));
        Screen.view(list, R.id.remove).performClick();
        settle();

        assertEquals(Collections.emptyList(), stored());
        // A FilterManager built fresh over the prefs also finds no subreddit, so removal reaches
        // that store too and not just the table.
        assertTrue(new FilterManager(app, app.getPrefs()).getFilteredSubreddits().isEmpty());
    }

    @Test
    public void timePeriodIsOfferedOnlyForSortsThatNeedItAndTheFeedStartsInTheDefaultSort() {
        Activity posts = start(new Intent(app, PostsSettingsActivity.class));
        // The default sort (hot) leaves the time-period row disabled.
        assertFalse("hot has no time period", row(posts, "Default time period").isEnabled());

        // Entry 4 is Top, which enables the time-period row and saves Sorting.TOP.
        choose(posts, "Default sorting", 4); // Top
        assertTrue(row(posts, "Default time period").isEnabled());
        assertEquals(Sorting.TOP, app.getPrefs().getDefaultSorting());
        choose(posts, "Default time period", 2); // This week

        Robolectric.buildActivity(MainActivity.class).setup();
        // A new feed asks for the default sort and period, with a page limit of 25.
        await("the week's top", () -> server.requests().contains("GET /oauth.reddit.com/top?limit=25&t=week"));

        // Entry 1 is New, which has no period, so the row is disabled again.
        choose(posts, "Default sorting", 1); // New
        assertFalse(row(posts, "Default time period").isEnabled());
    }

    @Test
    public void hideViewedButtonSettingIsAppliedWhenTheFeedComesBack() {
        ActivityController<MainActivity> feed = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(View.VISIBLE, feed.get().findViewById(R.id.fab).getVisibility());
        feed.pause().stop();

        // Turning the row off must hide the fab once the stopped feed resumes.
        click(start(new Intent(app, PostsSettingsActivity.class)), "Show the hide-viewed button");
        feed.restart().start().resume();

        assertEquals(View.GONE, feed.get().findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void generalOpensFromTheStoredYoutubeSettingAndCancelKeepsTheCache() throws Exception {
        // Stored before the screen opens, so the rows must follow the stored value rather than a
        // default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("fullscreen_youtube_player", true).commit();
        File cached = new File(app.getCacheDir(), "picture");
        new FileOutputStream(cached).close();
        Activity general = start(new Intent(app, GeneralSettingsActivity.class));

        assertFalse(row(general, "Tap to close YouTube videos").isEnabled());
        click(general, "Full-screen YouTube player");
        assertTrue(row(general, "Tap to close YouTube videos").isEnabled());
        // The tap turns the player off and re-enables the dependent row.
        assertFalse(app.getPrefs().isFullscreenYoutubePlayer());

        click(general, "Clear cache");
        // Cancelling the dialog leaves the cache as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(cached.exists());
    }

    @Test
    public void aScreenRestartedForItsThemeHoldsItsSettingsOnce() {
        ActivityController<ThemeSettingsActivity> theme = SettingsJobsTest.startController(ThemeSettingsActivity.class,
                new Intent(app, ThemeSettingsActivity.class));

        // Two "Theme" titles are expected: the category and its one preference.
        assertEquals("the category and its one preference", Arrays.asList("Theme", "Theme"), Screen.texts(theme.get().getWindow().getDecorView(), android.R.id.title));

        choose(theme.get(), "Theme", 1); // Dark
        settle();

        // Entry 1 is Dark. After the recreate the same two titles must appear, so restarting does
        // not add the preferences a second time.
        assertEquals("Dark", ThemeUtil.getThemeName(theme.get()));
        assertTrue(ThemeUtil.isThemeApplied(theme.get()));
        assertEquals("the category and its one preference", Arrays.asList("Theme", "Theme"), Screen.texts(theme.get().getWindow().getDecorView(), android.R.id.title));
    }
}
