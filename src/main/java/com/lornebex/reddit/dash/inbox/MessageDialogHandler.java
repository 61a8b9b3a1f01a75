package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

/**
 * Starts a reply to a comment. refresher lets it update the row.
 */
public interface MessageDialogHandler {

    void onReply(CommentMessageItem comment, Refreshable refresher);

}
