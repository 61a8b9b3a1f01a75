package com.mikepenz.materialdrawer.a;

import android.content.Context;

/** Stand-in for MaterialDrawer's ColorHolder: a colour for drawer item parts. */
public class b_2 {
    private int color;

    /** The colour to use in the given context. */
    public int a(Context context) { return color; }
}
