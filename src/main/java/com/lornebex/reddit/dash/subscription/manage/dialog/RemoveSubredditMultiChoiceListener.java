/*
 * Sends each checkbox toggle in the remove dialog to
 * RemoveSubredditDialogFragment.onUnsubscribeChanged, passing the dialog, item index and new
 * checked state on unchanged.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class RemoveSubredditMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final RemoveSubredditDialogFragment fragment;

    private RemoveSubredditMultiChoiceListener(RemoveSubredditDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnMultiChoiceClickListener create(RemoveSubredditDialogFragment fragment) {
        return new RemoveSubredditMultiChoiceListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
        fragment.onUnsubscribeChanged(dialogInterface, i, b);
    }
}
