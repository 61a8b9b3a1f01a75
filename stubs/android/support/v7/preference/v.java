package android.support.v7.preference;

import android.view.View;

/** Stand-in for the support PreferenceViewHolder (obfuscated name): holds a preference's row view. */
public class v {

    /** itemView. */
    public final View a;

    v(View itemView) {
        a = itemView;
    }

    View findViewById(int id) {
        return a.findViewById(id);
    }
}
