/*
 * Forwards a click on the button it is registered for to the owning DownloadDialog's
 * onConfirmClicked, passing the DialogInterface and button index through unchanged.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final DownloadDialog dialog;

    private ConfirmClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(DownloadDialog dialog) {
        return new ConfirmClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.onConfirmClicked(dialogInterface, which);
    }
}
