/*
 * Holds two flags, enabled and subscribed, plus a Snackbar, all fixed at creation. Each click
 * forwards them with the clicked view to ManageSubscriptionsFragment$2.onSnackbarActionClick, and
 * the listener adds no logic of its own.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.support.design.widget.Snackbar;
import android.view.View;

final class ToggleSnackbarClickListener implements View.OnClickListener {
    private final ManageSubscriptionsFragment$2 fragment;
    private final boolean enabled;
    private final boolean subscribed;
    private final Snackbar snackbar;

    private ToggleSnackbarClickListener(ManageSubscriptionsFragment$2 fragment, boolean enabled, boolean subscribed, Snackbar snackbar) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.subscribed = subscribed;
        this.snackbar = snackbar;
    }

    /**
     * The private constructor makes this the only entry point. The flag values are copied in here
     * and cannot change afterwards.
     */
    public static View.OnClickListener create(ManageSubscriptionsFragment$2 fragment, boolean enabled, boolean subscribed, Snackbar snackbar) {
        return new ToggleSnackbarClickListener(fragment, enabled, subscribed, snackbar);
    }

    @Override
    public void onClick(View view) {
        fragment.onSnackbarActionClick(enabled, subscribed, snackbar, view);
    }
}
