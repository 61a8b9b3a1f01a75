package com.lornebex.reddit.dash.main;

import android.support.v7.widget.Toolbar;

/**
 * An activity that lends its fragment a toolbar hookup for the navigation drawer and the end drawer
 * that holds the sidebar.
 */
public interface DrawerHost {

    void setToolbar(Toolbar toolbar);

    com.mikepenz.materialdrawer.c_2 getDrawer();
}
