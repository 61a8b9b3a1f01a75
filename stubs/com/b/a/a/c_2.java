package com.b.a.a;

import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Mosby's MvpFragment (obfuscated name) on the support Fragment stand-in: creates the presenter
 * (h(), which defaults to createPresenter()) when the view is created, attaches this fragment as its view and
 * detaches it when the view is destroyed. The presenter is in both fields the app reads, b and presenter.
 */
public abstract class c_2<V extends e_2, P extends d_2<V>> extends android.support.v4.app.Fragment implements e_2 {

    protected P b;
    protected P presenter;

    /** createPresenter. */
    public d_2 h() {
        return createPresenter();
    }

    public d_2 createPresenter() {
        throw new IllegalStateException(getClass().getName() + " overrides neither h() nor createPresenter()");
    }

    /** The presenter made for this fragment (null before its view was created). */
    public d_2 getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = (P) h();
            b = presenter;
        }
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
        super.onDestroyView();
    }
}
