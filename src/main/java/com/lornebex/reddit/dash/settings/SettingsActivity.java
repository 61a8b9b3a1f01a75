/*
 * Hosts the top-level settings screen. onCreate inflates activity_settings, binds the toolbar and
 * settingsView, and hands the toolbar to the superclass. onPostCreate resolves theme colours and
 * fills the SettingsView with three categories of headers. Each header's listener calls one open
 * helper, and each helper passes this activity to a single Navigator method. Adding a screen
 * therefore needs a helper, a Navigator method and a header. The home menu item finishes the
 * activity.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.materialpreferencesheaders.SettingsCategory;
import com.lornebex.materialpreferencesheaders.SettingsHeader;
import com.lornebex.materialpreferencesheaders.SettingsView;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.ui.ThemeUtil;

public class SettingsActivity extends BaseActivity {
    /**
     * These fields are written by the generated SettingsActivity$$ViewBinder, a separate class, so
     * they cannot be private. They stay null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.settingsView)
    SettingsView settingsView;

    /**
     * Each helper hands this activity to one Navigator method. The View parameter lets the header
     * listeners in onPostCreate pass the clicked view straight through.
     */
    final void openGeneralSettings(View view) {
        Navigator.openGeneralSettings(this);
    }

    final void openPostsSettings(View view) {
        Navigator.openPostsSettings(this);
    }

    final void openCommentsSettings(View view) {
        Navigator.openCommentsSettings(this);
    }

    final void openInboxSettings(View view) {
        Navigator.openInboxSettings(this);
    }

    /**
     * The helper's name and its Navigator target differ (Filter vs Filters), so search for
     * openFiltersSettings when tracing this path.
     */
    final void openFilterSettings(View view) {
        Navigator.openFiltersSettings(this);
    }

    final void openLinkSettings(View view) {
        Navigator.openLinkHandlingSettings(this);
    }

    final void openThemeSettings(View view) {
        Navigator.openThemeSettings(this);
    }

    /**
     * These three helpers are private, so only code in this class can call them. In the shown code
     * that is the anonymous header listeners built in onPostCreate.
     */
    private void openPostsAppearance(View view) {
        Navigator.openPostsAppearanceSettings(this);
    }

    private void openCommentsAppearance(View view) {
        Navigator.openCommentsAppearanceSettings(this);
    }

    private void openAboutSettings(View view) {
        Navigator.openAbout(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView, because the binder looks up R.id.toolbar and
        // R.id.settingsView in the inflated layout. Without it, toolbar would still be null when
        // it is handed to super.a on the next line.
        ButterKnife.bind(this);
        super.a(toolbar);
        m_().a(true);
    }

    // MENU

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // android.R.id.home is the id the framework reports for the action bar's home/up button.
        // Here it simply finishes the activity, and every other id goes to the superclass.
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(mi);
        }
    }

    // LIFECYCLE

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Three colours come from ThemeUtil.resolveAttrData for theme attributes of this activity.
        // categoryTextColor is used twice, for both the category text and the header icons.
        int cardColor = ThemeUtil.resolveAttrData(this, R.attr.secondaryBackgroundColor);
        int categoryTextColor = ThemeUtil.resolveAttrData(this, R.attr.colorAccent);
        int headerTextColor = ThemeUtil.resolveAttrData(this, R.attr.textColorPrimary);
        // Every setter returns an object with the next setter, so the calls chain. build() closes
        // the chain only after the colours, the divider drawable and all categories have been
        // supplied.
        settingsView
                .setCategoryTextColor(categoryTextColor)
                .setCardColor(cardColor)
                .setDividerDrawable(R.drawable.list_divider_darkblue)
                .setHeaderIconColor(categoryTextColor)
                .setHeaderTextColor(headerTextColor)
                .setCategories(
                        new SettingsCategory(this)
                                .setTitle(R.string.settings_behavior)
                                .setHeaders(
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_settings)
                                                .setTitle(R.string.settings_general)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The first category, titled by settings_behavior,
                                                        // holds six headers: general, posts, comments,
                                                        // inbox, filters and link handling. Each forwards
                                                        // its click to the helper of the same topic.
                                                        openGeneralSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_posts)
                                                .setTitle(R.string.settings_posts)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The posts and comments headers here use ic_posts
                                                        // and ic_comments. The appearance category below
                                                        // reuses the same two icons for its posts and
                                                        // comments appearance headers.
                                                        openPostsSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_comments)
                                                .setTitle(R.string.settings_comments)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openCommentsSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_messages)
                                                .setTitle(R.string.settings_inbox)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openInboxSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_filter)
                                                .setTitle(R.string.settings_filters)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // This goes through openFilterSettings, which calls
                                                        // Navigator.openFiltersSettings.
                                                        openFilterSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_link)
                                                .setTitle(R.string.settings_link_handling)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openLinkSettings(view);
                                                    }
                                                })
                                ),
                        new SettingsCategory(this)
                                .setTitle(R.string.settings_appearance)
                                .setHeaders(
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_theme)
                                                .setTitle(R.string.settings_theme)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The second category, titled by
                                                        // settings_appearance, has three headers: theme,
                                                        // posts appearance and comments appearance. The last
                                                        // two call private helpers.
                                                        openThemeSettings(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_posts)
                                                .setTitle(R.string.settings_posts_appearance)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openPostsAppearance(view);
                                                    }
                                                }),
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_comments)
                                                .setTitle(R.string.settings_comments_appearance)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        openCommentsAppearance(view);
                                                    }
                                                })
                                ),
                        new SettingsCategory(this)
                                .setTitle(R.string.settings_other)
                                .setHeaders(
                                        new SettingsHeader(this)
                                                .setIcon(R.drawable.ic_about)
                                                .setTitle(R.string.settings_about)
                                                .setClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The third category holds a single About header, so
                                                        // setCategories receives three categories in all.
                                                        openAboutSettings(view);
                                                    }
                                                })
                                ))
                .build();
    }
}
