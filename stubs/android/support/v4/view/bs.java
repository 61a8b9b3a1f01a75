package android.support.v4.view;

import android.view.View;

/** Stand-in for ViewCompat under its obfuscated name. */
public class bs extends ViewCompat {
    /** animate() */
    public static ViewPropertyAnimatorCompat r(View view) { return new ViewPropertyAnimatorCompat(view); }

    /** setRotation */
    public static void d(View view, float rotation) { view.setRotation(rotation); }

    /** setNestedScrollingEnabled */
    public static void d(View view, boolean enabled) { view.setNestedScrollingEnabled(enabled); }
}
