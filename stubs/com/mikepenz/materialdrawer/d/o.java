package com.mikepenz.materialdrawer.d;

import android.support.v7.widget.du;

/** Stand-in for MaterialDrawer's SecondaryDrawerItem: a smaller, indented row. */
public class o extends c_2<o, du> {
    @Override
    int indent() { return 32; }

    @Override
    float textSize() { return 13; }
}
