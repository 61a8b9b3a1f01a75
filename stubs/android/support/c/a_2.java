package android.support.c;

import android.content.Context;

/** Stand-in for MultiDex (obfuscated name): a(Context) = install, which API 21+ does by itself. */
public class a_2 {
    public static void a(Context context) {
        // The platform loads every dex file of the app natively since API 21: nothing to install.
    }
}
