/*
 * Builds AppPreferences from a required context and an optional file name and mode.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;

class PreferencesBuilder {
    private final Context context;
    private final String name;
    private final int mode;

    /**
     * Constructs a new instance for the Context.
     */
    public PreferencesBuilder(Context context, String name, int mode) {
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        this.context = context;
        this.name = name;
        this.mode = mode;
    }

    public AppPreferences build() {
        // A named file is used only when name is non-null and mode is not -1. getInstance passes
        // null and -1, so it gets the default file.
        return (name != null && mode != -1) ? new AppPreferences(context, name, mode) : new AppPreferences(context);
    }
}
