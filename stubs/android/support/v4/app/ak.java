package android.support.v4.app;

import android.view.ViewGroup;

/** Stand-in for FragmentStatePagerAdapter: each page is a fragment added to the pager through the given FragmentManager. */
public abstract class ak {
    private final FragmentManager fragmentManager;
    private android.app.FragmentTransaction transaction;

    public ak(ae fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem: a new fragment for the page. */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence c(int position) {
        return null;
    }

    private android.app.FragmentTransaction transaction() {
        if (transaction == null) transaction = fragmentManager.fm.beginTransaction();
        return transaction;
    }

    /** instantiateItem: the page's fragment, added to the container (a page restored by the manager is reused). */
    public Object a(ViewGroup container, int position) {
        String tag = "android:pager:" + container.getId() + ":" + position;
        android.app.Fragment restored = fragmentManager.fm.findFragmentByTag(tag);
        if (restored instanceof Fragment && !restored.isRemoving()) return restored;
        Fragment page = a(position);
        transaction().add(container.getId(), page, tag);
        return page;
    }

    /** destroyItem: removes the page's fragment. */
    public void a(ViewGroup container, int position, Object object) {
        transaction().remove((android.app.Fragment) object);
    }

    /** Commits the page changes since the last call. */
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }
}
