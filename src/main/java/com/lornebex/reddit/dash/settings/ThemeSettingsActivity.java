/*
 * Supplies a new ThemePreferenceFragment from its override of initBilling, inherited from
 * BaseSettingsActivity.
 */
package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

public class ThemeSettingsActivity extends BaseSettingsActivity {
    @Override
    protected Fragment initBilling() {
        return new ThemePreferenceFragment();
    }
}
