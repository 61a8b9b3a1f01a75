package com.b.a.a.a;

import com.b.a.a.d_2;

/** Stand-in for Mosby's MvpDelegateCallback (obfuscated name): what a delegate asks of its fragment. */
public interface e_2<V extends com.b.a.a.e_2, P extends d_2<V>> {

    /** createPresenter. */
    P h();

    /** getPresenter. */
    P n_();

    /** getMvpView. */
    V n();

    /** setPresenter. */
    void a(P presenter);

    /** shouldInstanceBeRetained. */
    boolean o_();
}
