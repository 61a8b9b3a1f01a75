package com.mikepenz.materialdrawer.d;

import android.support.v7.widget.du;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for MaterialDrawer's DividerDrawerItem: a thin line, not clickable. */
public class i extends c_2<i, du> {
    public i() {
        c(false);
        disable();
    }

    @Override
    public View createView(ViewGroup parent) {
        float d = parent.getResources().getDisplayMetrics().density;
        View line = new View(parent.getContext());
        // Fixed color here, while MaterialDrawer reads the divider color from the theme.
        line.setBackgroundColor(0x1F000000);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) d));
        lp.topMargin = lp.bottomMargin = (int) (8 * d);
        line.setLayoutParams(lp);
        return line;
    }

    @Override
    public void a(d_2 holder) { holder.a.setTag(this); }
}
