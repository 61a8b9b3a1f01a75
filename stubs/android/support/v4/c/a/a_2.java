package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

/** Stand-in for the support-library DrawableCompat (obfuscated name) over the framework's own tinting. */
public class a_2 {

    /** wrap: a mutable drawable that can be tinted on its own. */
    public static Drawable f(Drawable drawable) {
        return drawable.mutate();
    }

    /** setTint. */
    public static void a(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
