/*
 * Builds the about screen from R.xml.settings_about, then fills in summary text for several
 * entries and reacts to taps and to one long press. The view callback assigns six fields from
 * lookups by literal key and sets their summaries from format string resources. The tap override
 * compares the tapped entry against key string resources and sends each match to one Navigator
 * call. A long press on the changelog entry copies the version string to the clipboard and shows a
 * toast.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;
import android.widget.Toast;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.views.CustomPreference;
import com.takisoft.fix.support.v7.preference.b_2;

public class AboutFragment extends b_2 {

    private Preference rateAppPreference;
    private Preference feedbackPreference;
    private CustomPreference changelogPreference;
    private Preference licensesPreference;
    private Preference authorEmailPreference;
    private Preference authorRedditPreference;

    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
        c(R.xml.settings_about);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // preferences
        rateAppPreference = a().a((CharSequence) "rate_app");
        feedbackPreference = a().a((CharSequence) "feedback_support");
        changelogPreference = (CustomPreference) a().a((CharSequence) "changelog");
        licensesPreference = a().a((CharSequence) "licenses");
        authorEmailPreference = a().a((CharSequence) "author_email");
        authorRedditPreference = a().a((CharSequence) "author_reddit");
        // summaries
        feedbackPreference.a(a(R.string.subreddit, new Object[]{"samplecommunity"}));
        changelogPreference.c(a(R.string.settings_changelog_summary, new Object[]{"1.0.0"}));
        authorEmailPreference.a("contact@example.com");
        authorRedditPreference.a(a(R.string.user_profile, new Object[]{"sample_user"}));
        // listeners
        changelogPreference.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return copyVersion(view);
            }
        });
    }

    @Override
    public boolean a(Preference preference) {
        // handled starts as true, so every matched key reports the tap as consumed, including the
        // changelog branch that does nothing. Only a key that matches none of the branches takes
        // the superclass result instead.
        boolean handled = true;
        // Each branch checks the tapped entry against one key string resource. The first match
        // wins, and later branches are not checked.
        if (preference.z().equals(a(R.string.settings_rate_app_key))) {
            Navigator.rateApp(l());
        } else if (preference.z().equals(a(R.string.settings_feedback_support_key))) {
            Navigator.openSubscriptions(l(), "samplecommunity");
        } else if (preference.z().equals(a(R.string.settings_changelog_key))) {
            // changelog clicks are consumed without further action
        } else if (preference.z().equals(a(R.string.settings_licenses_key))) {
            Navigator.openLicenses(l());
        } else if (preference.z().equals(a(R.string.settings_author_email_key))) {
            // The same address shown as the email summary is passed here, followed by the app name
            // and the formatted changelog summary as the last two arguments.
            Navigator.sendEmail(l(), "contact@example.com", l().getString(R.string.app_name), a(R.string.settings_changelog_summary, new Object[]{"1.0.0"}));
        } else if (preference.z().equals(a(R.string.settings_author_reddit_key))) {
            Navigator.openUserProfile(l(), "sample_user");
        } else {
            handled = super.a(preference);
        }
        return handled;
    }

    /**
     * Copies the version string under the label "dash version" and confirms with a long toast.
     */
    private boolean copyVersion(View view) {
        AppUtils.copyToClipboard(l(), "dash version", "1.0.0");
        Toast.makeText(l(), R.string.settings_version_copied, Toast.LENGTH_LONG).show();
        return true;
    }
}
