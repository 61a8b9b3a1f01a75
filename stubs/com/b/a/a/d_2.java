package com.b.a.a;

/** Stand-in for Mosby's MvpPresenter (obfuscated name). */
public interface d_2<V extends e_2> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
