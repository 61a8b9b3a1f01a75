package android.support.v4.app;

/** Stand-in for the support-library FragmentActivity under its obfuscated name (what Fragment.m() returns). */
public class y extends FragmentActivity {

    /** getSupportFragmentManager. */
    public ae g() {
        return getSupportFragmentManager();
    }
}
