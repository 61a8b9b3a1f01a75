package com.lornebex.reddit.dash.base.reply;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import net.dean.jraw.models.Contribution;

/**
 * Small reply box over the current screen. Send posts the text at once and reports to the
 * callback; "full editor" hands the text to the full reply screen.
 */
public abstract class QuickReplyDialogFragment<T extends Contribution> extends android.support.v4.app.w {

    protected T contribution;
    protected EditText text;
    protected final ReplySender presenter = new ReplySender();
    private ReplyCallback<T> callback;

    public void setContribution(T contribution) {
        this.contribution = contribution;
    }

    public void setCallback(ReplyCallback<T> callback) {
        this.callback = callback;
    }

    /** Hint shown in the empty box. */
    protected abstract int getHintResId();

    /** Sends the typed text (through presenter.reply). */
    protected abstract void saveDraft();

    /** Opens the full reply screen with the typed text. */
    protected abstract void sendReply();

    @Override
    public Dialog a(Bundle savedInstanceState) {
        text = new EditText(m());
        text.setHint(getHintResId());
        text.setMinLines(3);

        Dialog dialog = new AlertDialog.Builder(m())
                .setView(text)
                .setPositiveButton(R.string.menu_send, QuickReplyClickListener.create(this))
                .setNegativeButton(R.string.cancel, QuickReplyCancelListener.create(this))
                .setNeutralButton(R.string.quick_dialog_full_editor, (d, which) -> sendReply())
                .create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    void onPositiveClick(DialogInterface dialog, int which) {
        saveDraft();
    }

    void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Posts a reply and tells the callback, on the main thread, the new reply's id or the error;
     * both carry the contribution and the text that was sent.
     */
    protected class ReplySender {
        public void reply(T parent, String markdown) {
            final ReplyCallback<T> target = callback;
            RedditApi.replyToContribution(parent, markdown)
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new d.k<String>() {
                        @Override
                        public void A_() {
                        }

                        @Override
                        public void a(Throwable e) {
                            if (target != null) {
                                target.onFailure(e, parent, markdown);
                            }
                        }

                        @Override
                        public void a(String replyId) {
                            if (target != null) {
                                target.onSuccess(parent, replyId, markdown);
                            }
                        }
                    });
        }
    }
}
