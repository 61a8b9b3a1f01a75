/*
 * Forwards a click on the button it is registered for to the owning DownloadFormatDialog's
 * onGifClicked, which reports format 0.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.content.DialogInterface;

final class GifClickListener implements DialogInterface.OnClickListener {
    private final DownloadFormatDialog dialog;

    private GifClickListener(DownloadFormatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The only factory, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(DownloadFormatDialog dialog) {
        return new GifClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.onGifClicked(dialogInterface, which);
    }
}
