/*
 * Forwards a click on the button it is registered for to the owning DownloadFormatDialog's
 * onVideoClicked, which reports format 1.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.content.DialogInterface;

final class VideoClickListener implements DialogInterface.OnClickListener {
    private final DownloadFormatDialog dialog;

    private VideoClickListener(DownloadFormatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The only factory, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(DownloadFormatDialog dialog) {
        return new VideoClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.onVideoClicked(dialogInterface, which);
    }
}
