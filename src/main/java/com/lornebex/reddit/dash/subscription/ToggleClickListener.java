/*
 * Forwards every click on the view it is attached to to SubscriptionFragment.clearSubmissions,
 * passing the clicked view; the constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.subscription;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    private final SubscriptionFragment fragment;

    private ToggleClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SubscriptionFragment callback) {
        return new ToggleClickListener(callback);
    }

    @Override
    public void onClick(View v) {
        fragment.clearSubmissions(v);
    }

}
