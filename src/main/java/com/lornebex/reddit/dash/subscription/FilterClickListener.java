/*
 * Forwards every click on the view it is attached to to SubscriptionFragment.showFilterDialog,
 * passing the clicked view; the constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.subscription;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {

    private final SubscriptionFragment fragment;

    private FilterClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SubscriptionFragment callback) {
        return new FilterClickListener(callback);
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterDialog(v);
    }
}
