package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.CommentMessageItem;

/**
 * Called when the user taps a comment message.
 */
public interface ReplyCallback {
    void onMessageClicked(CommentMessageItem comment);
}
