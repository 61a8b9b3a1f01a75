package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support-library Fragment over android.app.Fragment: each framework callback hands on to the
 * obfuscated spelling the app may override instead, and the obfuscated accessors map to the framework's.
 */
public class Fragment extends android.app.Fragment {

    private boolean viewCreatedPending;

    // ---- lifecycle: framework callback -> obfuscated callback ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The app overrides onViewCreated in its base classes and a(View, Bundle) in their subclasses, which rely on
     * what the bases did (views bound); so a(View, Bundle) runs once the whole onViewCreated chain has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreatedPending = true;
    }

    /** onViewCreated (run after the onViewCreated chain, before onActivityCreated's d(Bundle)). */
    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreatedPending) {
            viewCreatedPending = false;
            if (getView() != null) {
                a(getView(), savedInstanceState);
            }
        }
        d(savedInstanceState);
    }

    /** onActivityCreated. */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    /** onStart. */
    public void e() {
    }

    @Override
    public void onResume() {
        super.onResume();
        w();
    }

    /** onResume. */
    public void w() {
    }

    @Override
    public void onPause() {
        super.onPause();
        x();
    }

    /** onPause. */
    public void x() {
    }

    @Override
    public void onStop() {
        super.onStop();
        f();
    }

    /** onStop. */
    public void f() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    /** onSaveInstanceState. */
    public void e(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreatedPending = false;
        g();
    }

    /** onDestroyView. */
    public void g() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y();
    }

    /** onDestroy. */
    public void y() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d();
    }

    /** onDetach. */
    public void d() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        h(isVisibleToUser);
    }

    /** setUserVisibleHint (callback side: called whenever the hint is set). */
    public void h(boolean isVisibleToUser) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    /** onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    // ---- options menu ----

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    /** onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        a(menu);
    }

    /** onPrepareOptionsMenu. */
    public void a(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a_(item);
    }

    /** onOptionsItemSelected. */
    public boolean a_(MenuItem item) {
        return false;
    }

    // ---- accessors under their obfuscated names ----

    /** getString(int). */
    public final String a(int resId) {
        return getString(resId);
    }

    /** getString(int, Object...). */
    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** setHasOptionsMenu. */
    public void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** setRetainInstance. */
    public void f(boolean retain) {
        setRetainInstance(retain);
    }

    /** setArguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments. */
    public final Bundle j() {
        return getArguments();
    }

    /** getContext. */
    public final Context l() {
        return getContext();
    }

    /** getActivity, as the support FragmentActivity. */
    public final y m() {
        return (y) getActivity();
    }

    /** getFragmentManager: the manager this fragment is added to. */
    public final ae o() {
        android.app.FragmentManager fm = getFragmentManager();
        return fm == null ? null : new ae(fm);
    }

    /** getResources. */
    public final Resources q_() {
        return getResources();
    }

    /** getTag. */
    public final String i() {
        return getTag();
    }

    /** isResumed (the guard the app uses before touching what its view made). */
    public final boolean s() {
        return isResumed();
    }

    /** getRetainInstance. */
    public final boolean u() {
        return getRetainInstance();
    }

    /** getView. */
    public final View v() {
        return getView();
    }
}
