package com.mikepenz.materialdrawer.d;

import android.support.v7.widget.du;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/** Stand-in for MaterialDrawer's BaseViewHolder: the row with its icon and name views. */
public class d_2 extends du {
    final ImageView icon;
    final TextView name;

    public d_2(View view) {
        super(view);
        icon = (ImageView) find(view, "material_drawer_icon", ImageView.class);
        name = (TextView) find(view, "material_drawer_name", TextView.class);
    }

    private static View find(View root, String idName, Class<?> type) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        // MaterialDrawer finds these views by id alone; here a missing id falls back to the first
        // matching view.
        return type.isInstance(v) ? v : first(root, type);
    }

    private static View first(View v, Class<?> type) {
        if (type.isInstance(v) && !(v instanceof IconicsImageView)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
