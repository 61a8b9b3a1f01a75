/*
 * Turns a dialog button click into a call to QuickReplyDialogFragment.onPositiveClick, passing the
 * dialog and the button index through unchanged. The constructor is private, so the static create
 * factory is the only way to build one.
 */
package com.lornebex.reddit.dash.base.reply;

import android.content.DialogInterface;

final class QuickReplyClickListener implements DialogInterface.OnClickListener{
    private final QuickReplyDialogFragment fragment;

    private QuickReplyClickListener(QuickReplyDialogFragment fragment) {
        this.fragment=fragment;
    }

    public static DialogInterface.OnClickListener create(QuickReplyDialogFragment fragment){

        return new QuickReplyClickListener(fragment);

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        fragment.onPositiveClick(dialogInterface,i);

    }
}
