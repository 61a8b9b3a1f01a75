/*
 * Only replace, add without a container, remove and the two commits exist; other transaction calls
 * are absent.
 */
package android.support.v4.app;

/** Stand-in for the support-library FragmentTransaction over android.app.FragmentTransaction (obfuscated members). */
public class FragmentTransaction {

    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    /** replace(containerViewId, fragment). */
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        tx.replace(containerViewId, fragment);
        return this;
    }

    /** add(fragment, tag) without a container. */
    FragmentTransaction add(android.app.Fragment fragment, String tag) {
        tx.add(fragment, tag);
        return this;
    }

    FragmentTransaction remove(android.app.Fragment fragment) {
        tx.remove(fragment);
        return this;
    }

    /** commit. */
    public int a() {
        return tx.commit();
    }

    int commitAllowingStateLoss() {
        return tx.commitAllowingStateLoss();
    }
}
