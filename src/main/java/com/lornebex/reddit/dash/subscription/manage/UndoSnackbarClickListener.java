/*
 * Holds a display name, a type string, a subscribed flag and a Snackbar, all fixed at creation.
 * Each click hands them, with the clicked view, to
 * ManageSubscriptionsFragment$3.onSnackbarActionClick.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.support.design.widget.Snackbar;
import android.view.View;

final class UndoSnackbarClickListener implements View.OnClickListener {
    private final ManageSubscriptionsFragment$3 fragment;
    private final String displayName;
    private final String type;
    private final boolean subscribed;
    private final Snackbar snackbar;

    private UndoSnackbarClickListener(ManageSubscriptionsFragment$3 fragment, String displayName, String type, boolean subscribed, Snackbar snackbar) {
        this.fragment = fragment;
        this.displayName = displayName;
        this.type = type;
        this.subscribed = subscribed;
        this.snackbar = snackbar;
    }

    /**
     * Only way to build one. The argument order here differs from the order the click passes on:
     * the snackbar comes after subscribed in both, but the view is added last.
     */
    public static View.OnClickListener create(ManageSubscriptionsFragment$3 fragment, String displayName, String type, boolean subscribed, Snackbar snackbar) {
        return new UndoSnackbarClickListener(fragment, displayName, type, subscribed, snackbar);
    }

    @Override
    public void onClick(View view) {
        fragment.onSnackbarActionClick(displayName, type, subscribed, snackbar, view);
    }
}
