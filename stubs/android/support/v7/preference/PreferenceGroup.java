/*
 * Keeps children in a plain list walked depth first; unlike the support library's findPreference,
 * find never returns the group itself for its own key.
 */
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the support-library PreferenceGroup: preferences nested in a preference XML. */
public abstract class PreferenceGroup extends Preference {

    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void add(Preference preference) {
        children.add(preference);
    }

    Preference find(String key) {
        for (Preference child : children) {
            if (key.equals(child.getKey())) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).find(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    void onAttached(PreferenceManager preferenceManager) {
        super.onAttached(preferenceManager);
        for (Preference child : children) {
            child.onAttached(preferenceManager);
        }
    }

    /** Adds this group's rows (its header, if it has one, then its children's) to the list. */
    void addRows(ViewGroup list) {
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).addRows(list);
            } else {
                list.addView(child.createView(list));
            }
        }
    }

    void forgetViews() {
        forgetView();
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).forgetViews();
            } else {
                child.forgetView();
            }
        }
    }
}
