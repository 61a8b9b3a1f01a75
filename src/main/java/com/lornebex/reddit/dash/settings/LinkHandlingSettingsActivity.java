package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

/**
 * Shows a LinkHandlingSettingsFragment in the shared settings screen by returning it from
 * initBilling.
 */
public class LinkHandlingSettingsActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new LinkHandlingSettingsFragment();
    }
}
