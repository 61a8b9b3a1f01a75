/*
 * Holds a subreddit name, display name and Snackbar, all fixed when the listener is made. Each
 * click hands them, with the clicked view, to ManageSubscriptionsFragment$4.onSnackbarActionClick;
 * the class keeps no other state.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.support.design.widget.Snackbar;
import android.view.View;

final class SubredditSnackbarClickListener implements View.OnClickListener {
    private final ManageSubscriptionsFragment$4 fragment;
    private final String name;
    private final String displayName;
    private final Snackbar snackbar;

    private SubredditSnackbarClickListener(ManageSubscriptionsFragment$4 fragment, String name, String displayName, Snackbar snackbar) {
        this.fragment = fragment;
        this.name = name;
        this.displayName = displayName;
        this.snackbar = snackbar;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. The same captured
     * values are forwarded on every click.
     */
    public static View.OnClickListener create(ManageSubscriptionsFragment$4 fragment, String name, String displayName, Snackbar snackbar) {
        return new SubredditSnackbarClickListener(fragment, name, displayName, snackbar);
    }

    @Override
    public void onClick(View view) {
        fragment.onSnackbarActionClick(name, displayName, snackbar, view);
    }
}
