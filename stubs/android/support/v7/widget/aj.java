package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for appcompat's AppCompatDrawableManager (obfuscated name): drawables (vectors included) from the framework. */
public class aj {

    private static final aj INSTANCE = new AppCompatDrawableManager();

    aj() {
    }

    /** get. */
    public static aj a() {
        return INSTANCE;
    }

    /** getDrawable(context, resId). */
    public Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
