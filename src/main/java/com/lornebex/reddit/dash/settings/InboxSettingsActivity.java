package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

/**
 * Shows an InboxSettingsFragment in the shared settings screen by returning it from initBilling.
 */
public class InboxSettingsActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new InboxSettingsFragment();
    }
}
