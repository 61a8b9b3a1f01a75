/*
 * Holds a SubscriptionModel, a movedRight flag and a Snackbar, all fixed when the listener is
 * made. Each click passes them, with the clicked view, to
 * ManageSubscriptionsFragment$5.onSnackbarActionClick; the class decides nothing itself.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

final class SubscriptionSnackbarClickListener implements View.OnClickListener {
    private final ManageSubscriptionsFragment$5 fragment;
    private final SubscriptionModel model;
    /**
     * Forwarded exactly as given. What true or false means is settled only by the receiving
     * method.
     */
    private final boolean movedRight;
    private final Snackbar snackbar;

    private SubscriptionSnackbarClickListener(ManageSubscriptionsFragment$5 fragment, SubscriptionModel model, boolean movedRight, Snackbar snackbar) {
        this.fragment = fragment;
        this.model = model;
        this.movedRight = movedRight;
        this.snackbar = snackbar;
    }

    /**
     * Only way to build one, since the constructor is private. The model reference is kept as
     * passed, so later changes to that object show up on click.
     */
    public static View.OnClickListener create(ManageSubscriptionsFragment$5 fragment, SubscriptionModel model, boolean movedRight, Snackbar snackbar) {
        return new SubscriptionSnackbarClickListener(fragment, model, movedRight, snackbar);
    }

    @Override
    public void onClick(View view) {
        fragment.onSnackbarActionClick(model, movedRight, snackbar, view);
    }
}
