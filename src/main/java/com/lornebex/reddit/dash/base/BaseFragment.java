/*
 * Base for plain fragments whose subclasses supply only a layout id. That layout is inflated as
 * the fragment's view, and ButterKnife binds fields to it once it exists and unbinds them after
 * super.g(). The home item finishes m()'s result instead of going to the superclass.
 */
package com.lornebex.reddit.dash.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment{

    /**
     * The layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public boolean a_(MenuItem item) {
        boolean rv = true;
        switch (item.getItemId()) {
            //custom behavior of up button
            case android.R.id.home:
                m().finish();
                rv = true;
                break;
            default:
                rv = super.a_(item);
        }
        return rv;
    }

    @Override
    public void g() {
        super.g();
        ButterKnife.unbind(this);
    }
}
