package com.lornebex.reddit.dash.content.dialog;

/**
 * DownloadFormatDialog only ever passes 0 or 1.
 */
public interface FormatCallback {
    // 0 for GIF, 1 for video
    void onFormatSelected(int format);
}
