package android.support.v7.widget;

/** Stand-in for appcompat's AppCompatDrawableManager under its real name. */
public final class AppCompatDrawableManager extends aj {

    AppCompatDrawableManager() {
    }

    public static AppCompatDrawableManager get() {
        return (AppCompatDrawableManager) a();
    }
}
