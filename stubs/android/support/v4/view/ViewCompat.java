package android.support.v4.view;

import android.view.View;

/** Stand-in for the support ViewCompat: the calls go straight to the framework View. */
public class ViewCompat {
    public static float getTranslationX(View view) { return view.getTranslationX(); }

    public static float getTranslationY(View view) { return view.getTranslationY(); }
}
