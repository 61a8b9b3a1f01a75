package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the support-library PreferenceScreen: the root of a preference XML. */
public final class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
