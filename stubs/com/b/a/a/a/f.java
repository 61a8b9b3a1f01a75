package com.b.a.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Stand-in for Mosby's FragmentMvpDelegate (obfuscated name): the fragment forwards its lifecycle to it. */
public interface f<V extends com.b.a.a.e_2, P extends com.b.a.a.d_2<V>> {

    /** onCreate. */
    void a(Bundle savedInstanceState);

    /** onDestroy. */
    void a();

    /** onViewCreated. */
    void a(View view, Bundle savedInstanceState);

    /** onPause. */
    void c();

    /** onResume. */
    void d();

    /** onStart. */
    void e();

    /** onStop. */
    void f();

    /** onActivityCreated. */
    void b(Bundle savedInstanceState);

    /** onAttach. */
    void a(Activity activity);

    /** onDetach. */
    void g();

    /** onSaveInstanceState. */
    void c(Bundle outState);
}
