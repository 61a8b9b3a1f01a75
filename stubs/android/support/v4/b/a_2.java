package android.support.v4.b;

import android.content.Context;

/** Stand-in for the support-library ContextCompat (obfuscated name). */
public class a_2 {

    /** getColor(context, id). */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
