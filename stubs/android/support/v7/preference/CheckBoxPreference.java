package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/** Stand-in for the support-library CheckBoxPreference: a boolean in the default SharedPreferences, toggled by a click. */
public class CheckBoxPreference extends Preference {

    private boolean checked;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    void onAttached(PreferenceManager preferenceManager) {
        super.onAttached(preferenceManager);
        SharedPreferences prefs = getSharedPreferences();
        if (shouldPersist() && prefs.contains(getKey())) {
            checked = prefs.getBoolean(getKey(), false);
        } else if (defaultValue != null) {
            setChecked((Boolean) defaultValue);
        }
    }

    void setChecked(boolean value) {
        checked = value;
        if (shouldPersist()) {
            getSharedPreferences().edit().putBoolean(getKey(), value).apply();
        }
        notifyChanged();
    }

    @Override
    void onCreateWidget(ViewGroup widgetFrame) {
        CheckBox box = new CheckBox(getContext());
        box.setId(android.R.id.checkbox);
        box.setFocusable(false);
        box.setClickable(false);
        widgetFrame.addView(box);
    }

    @Override
    public void a(v holder) {
        super.a(holder);
        View box = holder.findViewById(android.R.id.checkbox);
        if (box instanceof CheckBox) {
            ((CheckBox) box).setChecked(checked);
        }
    }

    @Override
    void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }
}
