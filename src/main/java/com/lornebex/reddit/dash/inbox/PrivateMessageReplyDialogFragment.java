/*
 * Quick-reply dialog for a private message, set up the same way as the comment version.
 * newInstance stores the message and callback. saveDraft sends the typed text through the
 * inherited presenter's reply, and sendReply passes it to Navigator.replyToPrivateMessage, the
 * same route InboxAdapter uses for the advanced editor or after a failed quick reply.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.reply.QuickReplyDialogFragment;
import com.lornebex.reddit.dash.base.reply.ReplyCallback;

import net.dean.jraw.models.PrivateMessage;

public class PrivateMessageReplyDialogFragment extends QuickReplyDialogFragment<PrivateMessage> {

    public static PrivateMessageReplyDialogFragment newInstance(PrivateMessage msg, ReplyCallback<PrivateMessage> listener) {
        PrivateMessageReplyDialogFragment pmFragment = new PrivateMessageReplyDialogFragment();
        pmFragment.b(false);
        pmFragment.setContribution(msg);
        pmFragment.setCallback(listener);
        return pmFragment;
    }

    @Override
    protected int getHintResId() {
        return R.string.reply_message_quick_text_hint;
    }

    @Override
    protected void saveDraft() {
        presenter.reply(contribution, text.getText().toString());
    }

    @Override
    protected void sendReply() {
        Navigator.replyToPrivateMessage(l(), contribution, text.getText().toString());
    }
}
