/*
 * Wraps Android SharedPreferences as one lazily created instance with typed put and get calls by
 * key. The reader and its editor are static fields, so whichever constructor ran last decides
 * which preferences file every instance uses.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private static AppPreferences instance = null;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    AppPreferences(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance(Context context) {
        // The builder gets no name and mode -1, so it falls back to the app's default preferences
        // file.
        if (instance == null) instance = new PreferencesBuilder(context, null, -1).build();
        return instance;
    }

    public void putInt(String name, int val) {
        // apply() updates memory at once and writes to disk in the background. Each put applies on
        // its own.
        editor.putInt(name, val).apply();
    }
    public void putString(String name, String val) {
        editor.putString(name, val).apply();
    }
    public void putBoolean(String name, boolean val) {
        editor.putBoolean(name, val).apply();
    }


    public int getInt(String name, int defaultVal) {
        return prefs.getInt(name, defaultVal);
    }
    public String getString(String name, String defaultVal) {
        return prefs.getString(name, defaultVal);
    }
    public boolean getBoolean(String name, boolean defaultVal) {
        return prefs.getBoolean(name, defaultVal);
    }
}
