package android.support.v4.app;

/** Stand-in for the support-library FragmentManager: a view of the framework's android.app.FragmentManager. */
public class FragmentManager {

    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        // Throws ClassCastException when the found fragment is not this Fragment type.
        return (Fragment) fm.findFragmentByTag(tag);
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) fm.findFragmentById(id);
    }

    /** findFragmentByTag. */
    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }
}
