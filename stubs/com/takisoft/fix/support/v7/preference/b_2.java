package com.takisoft.fix.support.v7.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the takisoft-fixed PreferenceFragmentCompat (obfuscated name): in onCreate the subclass adds its
 * preference XML (c(int)); the view lists the preferences; a click reaches onPreferenceTreeClick / a(Preference).
 */
public abstract class b_2 extends Fragment implements PreferenceManager.OnPreferenceTreeClickListener {

    private PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getContext(), this);
        onCreatePreferences(savedInstanceState, null);
    }

    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        b(savedInstanceState, rootKey);
    }

    /** onCreatePreferences. */
    public void b(Bundle savedInstanceState, String rootKey) {
    }

    /** addPreferencesFromResource. */
    public void c(int preferencesResId) {
        preferenceManager.addPreferencesFromResource(preferencesResId);
    }

    /** getPreferenceManager (whose a(CharSequence) finds a preference by key). */
    public PreferenceManager a() {
        return preferenceManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return preferenceManager.createView();
    }

    @Override
    public void onDestroyView() {
        preferenceManager.forgetViews();
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        return a(preference);
    }

    /** onPreferenceTreeClick. */
    public boolean a(Preference preference) {
        return false;
    }
}
