/*
 * Reports a click on a CommentItem; ContributionsAdapter opens that comment's thread.
 */
package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.data.state.CommentItem;

public interface CommentClickCallback {
    void onCommentClicked(CommentItem comment);
}
