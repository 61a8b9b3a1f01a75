/*
 * Keeps the author, body and callback in fields that only newInstance sets. The alert's title
 * combines the title resource with the author and shows the body as its message. The quote button
 * is wired through ParentMessageClickListener, while OK has no listener and just closes the
 * dialog.
 */
package com.lornebex.reddit.dash.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lornebex.reddit.dash.R;

/**
 * Shows the message being answered; "quote" tells the callback, which quotes it in the reply.
 */
public class ParentMessageDialogFragment extends android.support.v4.app.w {

    private String author;
    private String body;
    private DoneCallback callback;

    public static ParentMessageDialogFragment newInstance(String author, String body, DoneCallback callback) {
        ParentMessageDialogFragment fragment = new ParentMessageDialogFragment();
        fragment.author = author;
        fragment.body = body;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        return new AlertDialog.Builder(m())
                .setTitle(a(R.string.parent_message_dialog_title, author))
                .setMessage(body)
                .setPositiveButton(R.string.cd_editor_quote, ParentMessageClickListener.create(this))
                .setNegativeButton(R.string.ok, null)
                .create();
    }

    /**
     * Does nothing when no callback was given; the dialog and button index arguments are not used.
     */
    void onPositiveClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onDone();
        }
    }
}
