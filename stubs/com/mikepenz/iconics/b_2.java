package com.mikepenz.iconics;

import android.content.Context;

/** Stand-in for IconicsDrawable under its obfuscated name. */
public class b_2 extends IconicsDrawable {
    public b_2(Context context, char icon) { super(context, icon); }

    public b_2(Context context, com.mikepenz.materialdrawer.b.b_2 icon) { super(context, icon.getCharacter()); }
}
