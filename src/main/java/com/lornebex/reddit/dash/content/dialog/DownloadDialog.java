/*
 * Builds a two-choice download prompt whose buttons call back into this class through
 * ConfirmClickListener and CancelClickListener. A confirm click reaches the stored
 * ConfirmCallback, while a cancel click calls cancel() and never touches the callback.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.R;

public class DownloadDialog extends w {

    /**
     * Null until newInstance or setCallback runs; while it is null, confirm clicks do nothing.
     */
    private ConfirmCallback callback;

    public static DownloadDialog newInstance(ConfirmCallback callback) {
        DownloadDialog dialog = new DownloadDialog();
        dialog.setCallback(callback);
        return dialog;
    }

    void onCancelClicked(DialogInterface dialog, int which) {
        b().cancel();
    }

    void onConfirmClicked(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        v builder = new v(l());

        // R.string.download is paired with ConfirmClickListener and R.string.cancel with
        // CancelClickListener, so each button routes to its matching on...Clicked method.
        builder.a(R.string.download)
                .b(R.string.download_this)
                .a(R.string.download, ConfirmClickListener.create(this))
                .b(R.string.cancel, CancelClickListener.create(this));

        return builder.b();
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }
}
