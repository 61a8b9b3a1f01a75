package com.mikepenz.materialdrawer;

/** Stand-in for MaterialDrawer's Drawer under its real name (what the builders return). */
public class Drawer extends c_2 {
    Drawer(h builder) { super(builder); }

    public void setToolbar(android.app.Activity activity, android.support.v7.widget.Toolbar toolbar, boolean recreateToggle) {
        a(activity, toolbar, recreateToggle);
    }
}
