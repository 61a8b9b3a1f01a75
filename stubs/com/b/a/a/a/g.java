package com.b.a.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Mosby's FragmentMvpDelegateImpl (obfuscated name): gets or creates the presenter and attaches the
 * view when the view is created. The other callbacks the app forwards have nothing to do.
 */
public class g<V extends com.b.a.a.e_2, P extends com.b.a.a.d_2<V>> implements f<V, P> {

    private final e_2<V, P> callback;

    public g(e_2<V, P> callback) {
        this.callback = callback;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        P presenter = callback.n_();
        if (presenter == null) {
            presenter = callback.h();
            callback.a(presenter);
        }
        presenter.attachView(callback.n());
    }

    @Override
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public void a(Activity activity) {
    }

    @Override
    public void g() {
    }

    @Override
    public void c(Bundle outState) {
    }
}
