package com.mikepenz.materialdrawer;

import android.app.Activity;

/** Stand-in for MaterialDrawer's DrawerBuilder under its real name. */
public class DrawerBuilder extends h {
    public h withActivity(Activity activity) { return a(activity); }
}
