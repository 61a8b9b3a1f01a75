/*
 * Turns the sync button's click into SyncSubredditsDialogFragment.confirmSync on the fragment
 * given at creation. The dialog and button value are passed on unchanged.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class SyncConfirmListener implements DialogInterface.OnClickListener {
    private final SyncSubredditsDialogFragment fragment;

    private SyncConfirmListener(SyncSubredditsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(SyncSubredditsDialogFragment fragment) {
        return new SyncConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.confirmSync(dialogInterface, i);
    }
}
