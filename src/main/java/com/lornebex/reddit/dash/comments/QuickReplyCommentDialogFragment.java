/*
 * Dialog for a short reply to a comment: newInstance stores the comment and a callback, saveDraft
 * passes the typed text to presenter.reply, and sendReply instead opens the full reply screen
 * through Navigator with the comment and that same text.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.reply.QuickReplyDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;

import net.dean.jraw.models.Comment;

public class QuickReplyCommentDialogFragment extends QuickReplyDialogFragment<Comment> {

    public static QuickReplyCommentDialogFragment newInstance(Comment comment, ReplyCallback<Comment> listener) {
        QuickReplyCommentDialogFragment fragment = new QuickReplyCommentDialogFragment();
        fragment.b(false);
        fragment.setContribution(comment);
        fragment.setCallback(listener);
        return fragment;
    }

    @Override
    protected int getHintResId() {
        return R.string.reply_comment_quick_text_hint;
    }

    @Override
    protected void saveDraft() {
        presenter.reply(contribution, text.getText().toString());
    }

    @Override
    protected void sendReply() {
        Navigator.replyToComment(getActivity(), contribution, text.getText().toString());
    }
}
