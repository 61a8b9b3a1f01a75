package com.b.a.a;

/** Stand-in for Mosby's MvpView (obfuscated name): marker for views a presenter attaches to. */
public interface e_2 {
}
