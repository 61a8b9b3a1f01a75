package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.view.Gravity;

/** Stand-in for MaterialDrawer's DrawerBuilder; e() builds the drawer into the activity's window. */
public class h {
    Activity activity;
    int headerRes;
    int gravity = Gravity.START;
    boolean closeOnClick = true;
    boolean actionBarToggle = true;
    int closeDelay;
    int selectedPosition = -1;

    /** withActivity */
    public h a(Activity activity) { this.activity = activity; return this; }

    /** withHeader (layout resource) */
    public h c(int headerRes) { this.headerRes = headerRes; return this; }

    /** withDrawerGravity */
    public h b(int gravity) { this.gravity = gravity; return this; }

    /** withCloseOnClick */
    public h b(boolean closeOnClick) { this.closeOnClick = closeOnClick; return this; }

    /** withActionBarDrawerToggle */
    public h a(boolean toggle) { this.actionBarToggle = toggle; return this; }

    /** withDelayOnDrawerClose (ms) */
    public h e(int delay) { this.closeDelay = delay; return this; }

    /** withSelectedItem (position, -1 for none) */
    public h d(int position) { this.selectedPosition = position; return this; }

    /** build */
    public Drawer e() {
        if (activity == null) throw new IllegalStateException("please pass an activity");
        return new Drawer(this);
    }

    /** append: builds this drawer next to an existing one in the same window. */
    public Drawer a(c_2 drawer) { return e(); }
}
