/*
 * Shows the filter settings from R.xml.settings_filters and turns taps on four entries into
 * Navigator.openFilter calls, one FilterType each. The keys are compared as literal strings, not
 * as string resources.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterType;
import com.takisoft.fix.support.v7.preference.b_2;

public class FilterSettingsFragment extends b_2 {

    private DashApplication application = DashApplication.getInstance();
    private AppSettings dataStore = application.getPrefs();

    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
        c(R.xml.settings_filters);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    @Override
    public boolean a(Preference preference) {
        // Starts as true so each of the four matched keys reports the tap as consumed. Any other
        // key, such as one for an entry not listed here, returns whatever super.a(preference)
        // decides.
        boolean handled = true;
        if (preference.z().equals("filter_subreddits")) {
            Navigator.openFilter(l(), FilterType.SUBREDDIT);
        } else if (preference.z().equals("filter_users")) {
            Navigator.openFilter(l(), FilterType.USER);
        } else if (preference.z().equals("filter_domains")) {
            Navigator.openFilter(l(), FilterType.DOMAIN);
        } else if (preference.z().equals("filter_keywords")) {
            Navigator.openFilter(l(), FilterType.KEYWORD);
        } else {
            handled = super.a(preference);
        }
        return handled;
    }
}
