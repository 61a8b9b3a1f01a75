package android.support.v4.content;

import android.content.Context;

/** Stand-in for the support-library ContextCompat. */
public class ContextCompat extends android.support.v4.b.a_2 {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
