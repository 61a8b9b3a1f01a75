/*
 * Builds a download prompt offering GIF or video, with GifClickListener and VideoClickListener
 * routing clicks back here. Each click reports a numeric format to the stored FormatCallback, 0
 * for GIF and 1 for video. When no callback has been set, a click does nothing.
 */
package com.lornebex.reddit.dash.content.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.R;

public class DownloadFormatDialog extends w {

    /**
     * Null until newInstance or setCallback runs.
     */
    private FormatCallback callback;

    public static DownloadFormatDialog newInstance(FormatCallback callback) {
        DownloadFormatDialog dialog = new DownloadFormatDialog();
        dialog.setCallback(callback);
        return dialog;
    }

    void onVideoClicked(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onFormatSelected(1);
        }
    }

    void onGifClicked(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onFormatSelected(0);
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        v builder = new v(l());

        // The video listener goes to a(...) and the GIF listener to b(...), the same two slots
        // that DownloadDialog gives its confirm and cancel listeners.
        builder.a(R.string.download)
                .b(R.string.download_format)
                .b(R.string.gif, GifClickListener.create(this))
                .a(R.string.video, VideoClickListener.create(this));

        return builder.b();
    }

    public void setCallback(FormatCallback callback) {
        this.callback = callback;
    }
}
