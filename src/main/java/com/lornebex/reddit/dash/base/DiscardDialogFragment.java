package com.lornebex.reddit.dash.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.lornebex.reddit.dash.R;

/**
 * Confirmation dialog titled with the given text, with a discard button and a cancel button.
 */
public class DiscardDialogFragment extends DialogFragment {

    private String title;
    private DiscardListener listener;

    public static DiscardDialogFragment newInstance(String title, DiscardListener listener) {
        DiscardDialogFragment fragment = new DiscardDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        fragment.g(arguments);
        fragment.setTitle(title);
        fragment.setListener(listener);
        // The fragment manager keeps the target, so a recreated dialog finds its listener again.
        if (listener instanceof Fragment) {
            fragment.setTargetFragment((Fragment) listener, 0);
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog has lost what the setters gave it.
        if (title == null) {
            title = j().getString("title");
            listener = (DiscardListener) getTargetFragment();
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        // The cancel button has no listener, so pressing it only closes the dialog.
        builder.a(title)
                .a(R.string.discard_dialog_positive_button, DiscardClickListener.create(this))
                .b(R.string.cancel, null);
        // Create the AlertDialog object and return it
        return builder.b();
    }


    void onPositiveClick(DialogInterface dialog, int which) {
        // If no listener was set, the discard button just closes the dialog.
        if(listener != null) {
            listener.onDiscard();
        }
    }


    public void setListener(DiscardListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
