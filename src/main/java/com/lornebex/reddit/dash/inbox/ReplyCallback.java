package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.CommentMessageItem;

/**
 * Called when the user starts a reply to a comment message.
 */
public interface ReplyCallback {
    void onReply(CommentMessageItem comment);
}
