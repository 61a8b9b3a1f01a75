/*
 * Quick-reply dialog for a comment message from the inbox. newInstance stores the message and the
 * ReplyCallback before the dialog is shown. saveDraft sends the typed text through the inherited
 * presenter's reply, while sendReply passes it to Navigator.replyToCommentMessage, the same route
 * InboxAdapter takes for the advanced editor.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.reply.QuickReplyDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;

import net.dean.jraw.models.CommentMessage;

public class CommentReplyDialogFragment extends QuickReplyDialogFragment<CommentMessage> {

    public static CommentReplyDialogFragment newInstance(CommentMessage msg, ReplyCallback<CommentMessage> listener) {
        CommentReplyDialogFragment msgFragment = new CommentReplyDialogFragment();
        msgFragment.b(false);
        msgFragment.setContribution(msg);
        msgFragment.setCallback(listener);
        return msgFragment;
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
        Navigator.replyToCommentMessage(l(), contribution, text.getText().toString());
    }
}
