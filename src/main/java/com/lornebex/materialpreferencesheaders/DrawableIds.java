package com.lornebex.materialpreferencesheaders;

import com.lornebex.reddit.dash.R;

/**
 * Drawable ids of the settings headers views, from the app's merged resources.
 */
public final class DrawableIds {

    public static final int settings_divider = R.drawable.settings_divider;

    private DrawableIds() {
    }
}
