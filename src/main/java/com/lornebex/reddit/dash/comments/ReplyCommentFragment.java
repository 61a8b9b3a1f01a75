/*
 * Full reply screen for a comment, built on ReplyFragment: it restores the parent Comment from the
 * "parent" argument and the starting text from "text", offers the parent's body for quoting and in
 * a dialog with its author, and shows progress and error feedback while the reply is sent. On
 * success it ends the activity with RESULT_OK, giving the parent's id under "result_parent_id" and
 * the new comment's id under "result_id".
 */
package com.lornebex.reddit.dash.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ParentMessageDialogFragment;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyFragment;

import net.dean.jraw.ApiException;
import net.dean.jraw.models.Comment;
import net.dean.jraw.util.JrawUtils;

public class ReplyCommentFragment extends ReplyFragment<Comment> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_comment;
    }

    @Override
    public void showLoading() {
        ProgressDialogFragment.newInstance(a(R.string.reply_comment_progress_dialog_message))
                .show(o(), progressKey);
    }

    /**
     * Needs showLoading to have run first: findFragmentByTag returns null when no fragment has the
     * progressKey tag, and the call on it would then throw.
     */
    @Override
    public void showError(Throwable e) {
        ((ProgressDialogFragment) o().findFragmentByTag(progressKey))
                .a();

        // An ApiException has its explanation placed into the message text; any other error shows
        // the fixed message.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Snackbar.make(getView(),
                    getString(R.string.reply_comment_error_explanation, apiException.getExplanation()),
                    Snackbar.LENGTH_LONG)
                    .a();
        } else {
            Snackbar.make(getView(),
                    R.string.reply_comment_error,
                    Snackbar.LENGTH_LONG)
                    .a();
        }
    }

    @Override
    protected void openParent() {
        ParentMessageDialogFragment.newInstance(
                contribution.getAuthor(),
                contribution.getBody(),
                this)
                .show(o(), "dialog");
    }

    @Override
    protected String getQuotedText() {
        return contribution.getBody();
    }

    @Override
    public void onReplySent(String newCommentId) {
        Intent intent = new Intent();
        intent.putExtra("result_parent_id",
                contribution.getId());
        intent.putExtra("result_id", newCommentId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Bundle arg = getArguments();
        // Without arguments, contribution and text keep their prior values.
        if (arg != null) {
            contribution = new Comment(JrawUtils.fromString(arg.getString("parent")));
            text  = arg.getString("text");
        }
    }
}
