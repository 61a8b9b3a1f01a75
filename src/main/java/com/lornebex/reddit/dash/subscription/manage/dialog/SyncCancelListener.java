/*
 * A single shared, stateless listener that cancels the clicked dialog through
 * SyncSubredditsDialogFragment.cancel. One instance serves every sync dialog.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class SyncCancelListener implements DialogInterface.OnClickListener {
    private static final SyncCancelListener INSTANCE = new SyncCancelListener();

    private SyncCancelListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SyncSubredditsDialogFragment.cancel(dialogInterface, i);
    }
}
