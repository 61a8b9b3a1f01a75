/*
 * A single shared, stateless listener that cancels whatever dialog was clicked through
 * RemoveSubredditDialogFragment.cancel. It holds no fragment reference, so one instance serves
 * every dialog.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class RemoveSubredditCancelListener implements DialogInterface.OnClickListener {
    private static final RemoveSubredditCancelListener INSTANCE = new RemoveSubredditCancelListener();

    private RemoveSubredditCancelListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RemoveSubredditDialogFragment.cancel(dialogInterface, i);
    }
}
