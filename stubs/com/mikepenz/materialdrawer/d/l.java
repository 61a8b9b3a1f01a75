package com.mikepenz.materialdrawer.d;

import android.support.v7.widget.du;

/** Stand-in for MaterialDrawer's PrimaryDrawerItem. */
public class l extends c_2<l, du> {
}
