package android.support.v4.app;

/** Stand-in for the support-library FragmentManager under its obfuscated name (what getSupportFragmentManager gives). */
public class ae extends FragmentManager {

    ae(android.app.FragmentManager fm) {
        super(fm);
    }
}
