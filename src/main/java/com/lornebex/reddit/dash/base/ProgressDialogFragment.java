/*
 * Dialog that shows a fixed message in the dialog_progress layout. newInstance stores the text
 * through setMessageText, and onCreateDialog copies it into the bound messageView, so the text
 * must be set before the dialog is built. b(Bundle) also calls b(false).
 */
package com.lornebex.reddit.dash.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ProgressDialogFragment extends DialogFragment {

    @Bind(R.id.message) TextView messageView;

    /**
     * Kept only in this field; nothing here writes it to the arguments Bundle.
     */
    private String messageText;

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessageText(message);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View root = m().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        // Binding must come before setText, because messageView stays null until the binder fills
        // it.
        ButterKnife.bind(this, root);

        messageView.setText(messageText);

        AlertDialog.Builder builder = new AlertDialog.Builder(l()).b(root);
        // Create the AlertDialog object and return it
        return builder.b();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        b(false);
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
