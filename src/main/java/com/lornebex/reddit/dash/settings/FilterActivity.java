package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

/**
 * Shows a FilterFragment in the shared settings screen by returning it from initBilling.
 */
public class FilterActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new FilterFragment();
    }
}
