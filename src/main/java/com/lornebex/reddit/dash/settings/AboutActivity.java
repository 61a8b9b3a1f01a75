/*
 * Shows an AboutFragment inside the shared settings screen by returning it from initBilling.
 */
package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

public class AboutActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new AboutFragment();
    }
}
