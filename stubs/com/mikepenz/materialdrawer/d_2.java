package com.mikepenz.materialdrawer;

import android.view.View;

/** Stand-in for Drawer.OnDrawerItemClickListener: true keeps the drawer open. */
public interface d_2 {
    boolean a(View view, int position, com.mikepenz.materialdrawer.d.a.a_2 drawerItem);
}
