/*
 * Adds its title as a TextView directly to a ViewGroup; the support library binds rows through a
 * RecyclerView instead.
 */
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the support-library PreferenceCategory: a titled section of a preference screen. */
public class PreferenceCategory extends PreferenceGroup {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void addRows(ViewGroup list) {
        if (getTitle() != null) {
            float dp = getContext().getResources().getDisplayMetrics().density;
            TextView header = new TextView(getContext());
            header.setId(android.R.id.title);
            header.setText(getTitle());
            header.setTextAppearance(android.R.style.TextAppearance_Material_Body2);
            TypedValue accent = new TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
                header.setTextColor(accent.data);
            }
            header.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (8 * dp));
            list.addView(header);
        }
        super.addRows(list);
    }
}
