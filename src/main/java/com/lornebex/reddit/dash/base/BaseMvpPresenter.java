/*
 * Adds no members; it narrows com.b.a.a.b_2's view type to MvpView for this package's presenters.
 */
package com.lornebex.reddit.dash.base;

public class BaseMvpPresenter<V extends MvpView> extends com.b.a.a.b_2<V> {
}
