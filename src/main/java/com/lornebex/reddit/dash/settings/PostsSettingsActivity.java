package com.lornebex.reddit.dash.settings;

import android.support.v4.app.Fragment;

/**
 * Shows a PostsSettingsFragment in the shared settings screen by returning it from initBilling.
 */
public class PostsSettingsActivity extends BaseSettingsActivity {

    @Override
    protected Fragment initBilling() {
        return new PostsSettingsFragment();
    }
}
