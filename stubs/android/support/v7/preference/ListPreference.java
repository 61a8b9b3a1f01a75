package android.support.v7.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for the support-library ListPreference: a string in the default SharedPreferences, chosen from
 * android:entries (shown) / android:entryValues (stored) in a single-choice dialog. A summary with %s shows the
 * current entry.
 */
public class ListPreference extends Preference {

    private static final int[] ATTRS = sorted(android.R.attr.entries, android.R.attr.entryValues,
            android.R.attr.dialogTitle);

    private final CharSequence[] entries;
    private final CharSequence[] entryValues;
    private final CharSequence dialogTitle;
    private String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            entries = a.getTextArray(index(ATTRS, android.R.attr.entries));
            entryValues = a.getTextArray(index(ATTRS, android.R.attr.entryValues));
            dialogTitle = a.getText(index(ATTRS, android.R.attr.dialogTitle));
        } finally {
            a.recycle();
        }
    }

    @Override
    void onAttached(PreferenceManager preferenceManager) {
        super.onAttached(preferenceManager);
        SharedPreferences prefs = getSharedPreferences();
        if (shouldPersist() && prefs.contains(getKey())) {
            value = prefs.getString(getKey(), null);
            notifyChanged();
        } else if (defaultValue != null) {
            setValue((String) defaultValue);
        }
    }

    void setValue(String newValue) {
        value = newValue;
        if (shouldPersist()) {
            getSharedPreferences().edit().putString(getKey(), newValue).apply();
        }
        notifyChanged();
    }

    private int valueIndex() {
        if (value != null && entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    CharSequence getEntry() {
        int i = valueIndex();
        return i >= 0 && entries != null && i < entries.length ? entries[i] : null;
    }

    @Override
    CharSequence summaryText() {
        CharSequence summary = getSummary();
        if (summary == null) {
            return null;
        }
        CharSequence entry = getEntry();
        return String.format(summary.toString(), entry == null ? "" : entry);
    }

    @Override
    void onClick() {
        if (entries == null || entryValues == null) {
            throw new IllegalStateException("ListPreference " + getKey() + " needs android:entries and android:entryValues");
        }
        new AlertDialog.Builder(getContext())
                .setTitle(dialogTitle != null ? dialogTitle : getTitle())
                .setSingleChoiceItems(entries, valueIndex(), (dialog, which) -> {
                    dialog.dismiss();
                    String newValue = entryValues[which].toString();
                    if (callChangeListener(newValue)) {
                        setValue(newValue);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
