package com.lornebex.reddit.dash.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;

public class ThemeUtil {
    /**
     * These are read once when the class loads, so the application instance must exist before
     * ThemeUtil is first used.
     */
    private static DashApplication app = DashApplication.getInstance();
    private static AppSettings settings = app.getPrefs();

    public static int getThemeResId() {
        // 0 is light, 1 is dark and any other value is dark blue. getThemeName must map the same
        // way, or isThemeApplied never matches.
        switch (settings.getTheme()) {
            case 0:
                return R.style.Theme_Light;
            case 1:
                return R.style.Theme_Dark;
            default:
                return R.style.Theme_DarkBlue;
        }
    }

    /**
     * For color values, this is really just a lookup.
     *
     * @return attribute data
     */
    public static int resolveAttrData(Context context, int attrResId) {
        TypedValue tv = new TypedValue();
        // Passing true follows references through to the final value. If the attribute is absent,
        // tv keeps its default data of 0.
        context.getTheme().resolveAttribute(attrResId, tv, true);
        return tv.data;
    }

    /**
     * Get the name of the currently selected theme.
     *
     * @return The theme name, ready to use as a TextView, etc.
     */
    public static String getThemeName(Context context) {
        switch (settings.getTheme()) {
            case 0:
                return context.getString(R.string.theme_name_light);
            case 1:
                return context.getString(R.string.theme_name_dark);
            default:
                return context.getString(R.string.theme_name_darkblue);
        }
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(getThemeResId());
    }

    /**
     * Most of the time you will want resolveAttrData.
     */
    public static int resolveAttrResourceId(Context context, int attr) {
        TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    /**
     * Check if the (new) theme name was applied correctly.
     *
     * This is useful for checking if the theme was activated, or if we need to call recreate().
     */
    public static boolean isThemeApplied(Activity activity) {
        String expectedName = getThemeName(activity);
        TypedValue themeName = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.themeName, themeName, true);

        // themeName.string is null when the attribute is missing or not a string, and then this
        // returns false.
        return (expectedName.equals(themeName.string));
    }
}
