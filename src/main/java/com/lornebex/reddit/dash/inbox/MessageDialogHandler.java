package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

/**
 * Opens options for a comment. refresher lets it update the row.
 */
public interface MessageDialogHandler {

    void showOptions(CommentMessageItem comment, Refreshable refresher);

}
