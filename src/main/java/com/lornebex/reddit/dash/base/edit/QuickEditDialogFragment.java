package com.lornebex.reddit.dash.base.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import net.dean.jraw.models.PublicContribution;

/**
 * Small edit box over the current screen, filled with the current text. Save sends the edit at
 * once and reports to the callback; "full editor" opens the full edit screen.
 */
public abstract class QuickEditDialogFragment<T extends PublicContribution> extends android.support.v4.app.w {

    protected T contribution;
    protected EditText text;
    protected final EditSender presenter = new EditSender();
    private ContributionCallback<T> callback;

    public void setContribution(T contribution) {
        this.contribution = contribution;
    }

    public void setCallback(ContributionCallback<T> callback) {
        this.callback = callback;
    }

    /** Hint shown in the empty box. */
    protected abstract int getHintTextRes();

    /** Puts the current text in the box. */
    protected abstract void fillText();

    /** Sends the edited text (through presenter.edit). */
    protected abstract void saveText();

    /** Opens the full edit screen. */
    protected abstract void openInEditor();

    @Override
    public Dialog a(Bundle savedInstanceState) {
        text = new EditText(m());
        text.setHint(getHintTextRes());
        text.setMinLines(3);
        fillText();
        text.setSelection(text.getText().length());

        Dialog dialog = new AlertDialog.Builder(m())
                .setView(text)
                .setPositiveButton(R.string.save, QuickEditClickListener.create(this))
                .setNegativeButton(R.string.cancel, QuickEditDismissClickListener.create(this))
                .setNeutralButton(R.string.quick_dialog_full_editor, (d, which) -> openInEditor())
                .create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    void onPositiveClick(DialogInterface dialog, int which) {
        saveText();
    }

    void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends the new text and tells the callback, on the main thread, success or the error, each
     * with the contribution that was edited.
     */
    protected class EditSender {
        public void edit(T target, String newText) {
            final ContributionCallback<T> listener = callback;
            RedditApi.editContribution(target, newText)
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(Throwable e) {
                            if (listener != null) {
                                listener.onError(e, target);
                            }
                        }

                        @Override
                        public void a(d.l subscription) {
                        }

                        @Override
                        public void a() {
                            if (listener != null) {
                                listener.onSuccess(target);
                            }
                        }
                    });
        }
    }
}
