/*
 * Dialog for a short reply to a submission: newInstance stores the submission and a callback,
 * saveDraft passes the typed text to presenter.reply, and sendReply instead opens the full reply
 * screen through Navigator with the submission and that same text.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.reply.QuickReplyDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;

import net.dean.jraw.models.Submission;

public class QuickReplySubmissionDialogFragment extends QuickReplyDialogFragment<Submission> {

    public static QuickReplySubmissionDialogFragment newInstance(Submission submission, ReplyCallback<Submission> listener) {
        QuickReplySubmissionDialogFragment fragment = new QuickReplySubmissionDialogFragment();
        fragment.b(false);
        fragment.setContribution(submission);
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
        Navigator.replyToSubmission(getActivity(), contribution, text.getText().toString());
    }
}
