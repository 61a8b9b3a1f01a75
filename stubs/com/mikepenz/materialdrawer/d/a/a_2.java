package com.mikepenz.materialdrawer.d.a;

/** Stand-in for MaterialDrawer's IDrawerItem. */
public interface a_2 extends com.mikepenz.a.o {
    /** getIdentifier */
    long i();
}
