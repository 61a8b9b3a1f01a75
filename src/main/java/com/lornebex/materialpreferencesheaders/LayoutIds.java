package com.lornebex.materialpreferencesheaders;

import com.lornebex.reddit.dash.R;

/**
 * Layout ids of the settings headers views, from the app's merged resources.
 */
public final class LayoutIds {

    public static final int settings_category = R.layout.settings_category;
    public static final int settings_header = R.layout.settings_header;
    public static final int settings_view = R.layout.settings_view;

    private LayoutIds() {
    }
}
