package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

/**
 * Shows a GeneralSettingsFragment in the shared settings screen by returning it from initBilling.
 */
public class GeneralSettingsActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new GeneralSettingsFragment();
    }
}
