/*
 * Turns the remove button's click into RemoveSubredditDialogFragment.confirmRemove on the fragment
 * given at creation, passing the dialog and button value on unchanged.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class RemoveSubredditConfirmListener implements DialogInterface.OnClickListener {
    private final RemoveSubredditDialogFragment fragment;

    private RemoveSubredditConfirmListener(RemoveSubredditDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new instance is needed per dialog because it must reach that dialog's own subscription and
     * checkbox state.
     */
    public static DialogInterface.OnClickListener create(RemoveSubredditDialogFragment fragment) {
        return new RemoveSubredditConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.confirmRemove(dialogInterface, i);
    }
}
