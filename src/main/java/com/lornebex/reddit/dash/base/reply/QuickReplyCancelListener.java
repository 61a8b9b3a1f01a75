/*
 * Turns a dialog button click into a call to QuickReplyDialogFragment.onCancelClick, passing the
 * dialog and the button index through unchanged. The constructor is private, so the static create
 * factory is the only way to build one.
 */
package com.lornebex.reddit.dash.base.reply;

import android.content.DialogInterface;

final class QuickReplyCancelListener implements DialogInterface.OnClickListener {
    private final QuickReplyDialogFragment fragment;

    private QuickReplyCancelListener(QuickReplyDialogFragment fragment) {
        this.fragment=fragment;
    }

    public static DialogInterface.OnClickListener create(QuickReplyDialogFragment fragment){

        return new QuickReplyCancelListener(fragment);

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        fragment.onCancelClick(dialogInterface, i);

    }
}
