package com.b.a.a;

/** Stand-in for Mosby's MvpPresenter under its second obfuscated spelling; a d is a d_2. */
public interface d<V extends e_2> extends d_2<V> {
}
