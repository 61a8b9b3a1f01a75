/*
 * Sends checkbox toggles to SyncSubredditsDialogFragment.onSyncOptionChanged, which picks the flag
 * by index. It is attached only to the logged-in list of two items.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class SyncOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
    private final SyncSubredditsDialogFragment fragment;

    private SyncOptionsListener(SyncSubredditsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnMultiChoiceClickListener create(SyncSubredditsDialogFragment fragment) {
        return new SyncOptionsListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
        fragment.onSyncOptionChanged(dialogInterface, i, b);
    }
}
