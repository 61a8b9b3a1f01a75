package com.b.a.a;

import java.lang.ref.WeakReference;

/** Stand-in for Mosby's MvpBasePresenter (obfuscated name): holds a weak reference to the attached view. */
public class b_2<V extends e_2> implements d<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        a(view);
    }

    /** attachView. */
    public void a(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /** getView. */
    public V a() {
        return getView();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /** isViewAttached. */
    public boolean b() {
        return isViewAttached();
    }
}
