/*
 * Forwards a click on the button it is registered for to the owning DownloadDialog's
 * onCancelClicked, passing the DialogInterface and button index through unchanged.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private final DownloadDialog dialog;

    private CancelClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(DownloadDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.onCancelClicked(dialogInterface, which);
    }
}
