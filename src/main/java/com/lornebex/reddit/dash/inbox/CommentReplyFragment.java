/*
 * Reply screen for a comment message. b(Bundle) rebuilds the message being answered from a JSON
 * string stored under "parent" and restores the draft stored under "text". showError takes down
 * the progress dialog that showLoading put up under progressKey before it shows a snackbar, so
 * showLoading must have run first.
 */
package com.lornebex.reddit.dash.inbox;

import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ParentMessageDialogFragment;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyFragment;

import net.dean.jraw.ApiException;
import net.dean.jraw.models.CommentMessage;
import net.dean.jraw.util.JrawUtils;

public class CommentReplyFragment extends ReplyFragment<CommentMessage> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_comment;
    }

    @Override
    protected void openParent() {
        // Shows the author and body of the message being answered in a dialog.
        ParentMessageDialogFragment.newInstance(contribution.getAuthor(), contribution.getBody(), this)
                .show(o(), "dialog");
    }

    @Override
    protected String getQuotedText() {
        return contribution.getBody();
    }

    @Override
    public void showLoading() {
        ProgressDialogFragment.newInstance(a(R.string.reply_comment_progress_dialog_message))
                .show(o(), progressKey);
    }

    @Override
    public void showError(Throwable error) {
        // Dismiss the progress dialog
        ((ProgressDialogFragment) o().a(progressKey)).a();

        // Show the error
        if (error instanceof ApiException) {
            // An ApiException's explanation is placed into the formatted error string; any other
            // failure gets the generic message.
            ApiException apiException = (ApiException) error;
            Snackbar.make(v(),
                    getString(R.string.reply_comment_error_explanation, apiException.getExplanation()),
                    Snackbar.LENGTH_LONG).a();
        } else {
            Snackbar.make(v(), R.string.reply_comment_error,
                    Snackbar.LENGTH_LONG).a();
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Bundle args = j();
        if (args != null) {
            // JrawUtils.fromString parses the string before CommentMessage wraps it; with no
            // arguments neither field is touched.
            contribution = new CommentMessage(JrawUtils.fromString(args.getString("parent")));
            text = args.getString("text");
        }
    }

    @Override
    public void onReplySent(String replyId) {
        // Close the activity
        m().finish();
    }
}
