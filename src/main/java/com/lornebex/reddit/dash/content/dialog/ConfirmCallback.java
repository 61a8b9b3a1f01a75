/*
 * DownloadDialog calls onConfirm on a confirm click, but only when a callback is set.
 */
package com.lornebex.reddit.dash.content.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
