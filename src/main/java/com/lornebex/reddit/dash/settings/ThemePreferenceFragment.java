/*
 * Shows the theme screen from R.xml.settings_theme and recreates on a theme change. After the
 * superclass view setup, the entry keyed "theme" is cast to ListPreference and given the
 * themeChanged listener. That listener forwards to onThemeChanged, which calls m().recreate() and
 * returns true.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.f;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.takisoft.fix.support.v7.preference.b_2;

public class ThemePreferenceFragment extends b_2 {

    private DashApplication application = DashApplication.getInstance();
    private AppSettings dataStore = application.getPrefs();

    private ListPreference themePreference;

    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
        c(R.xml.settings_theme);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // preferences
        themePreference = (ListPreference)a().a((CharSequence) "theme");
        // listeners
        themePreference.a(themeChanged);
    }

    /**
     * Returns true whatever preference or value arrives, since neither argument is inspected.
     * recreate() is called before returning.
     */
    private boolean onThemeChanged(Preference preference, Object o) {
        m().recreate();
        return true;
    }

    /**
     * This is a field, so the same listener object is attached again each time the view callback
     * runs.
     */
    private f themeChanged = new f() {
        @Override
        public boolean a(Preference preference, Object o) {
            return onThemeChanged(preference, o);
        }
    };
}
