/*
 * Keeps the text in a field set by newInstance and builds an alert with a fixed title, that text
 * as its message and an OK button with no listener, so OK only closes the dialog.
 */
package com.lornebex.reddit.dash.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.lornebex.reddit.dash.R;

/**
 * Shows, read-only, the text as it was before this edit.
 */
public class OriginalMessageDialogFragment extends android.support.v4.app.w {

    private String text;

    public static OriginalMessageDialogFragment newInstance(String text) {
        OriginalMessageDialogFragment fragment = new OriginalMessageDialogFragment();
        fragment.text = text;
        return fragment;
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        return new AlertDialog.Builder(m())
                .setTitle(R.string.original_message_dialog_title)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
