/*
 * Sends checkbox toggles to SyncSubredditsDialogFragment.onKeepOrderChanged, whatever the index.
 * It is attached only to the logged-out list, whose single item at index 0 is keep current order.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class SyncCurrentOrderListener implements DialogInterface.OnMultiChoiceClickListener {
    private final SyncSubredditsDialogFragment fragment;

    private SyncCurrentOrderListener(SyncSubredditsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnMultiChoiceClickListener create(SyncSubredditsDialogFragment fragment) {
        return new SyncCurrentOrderListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
        fragment.onKeepOrderChanged(dialogInterface, i, b);
    }
}
