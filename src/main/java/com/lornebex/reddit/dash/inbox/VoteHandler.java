/*
 * Single-method callback taking a comment message, a VoteDirection and a Refreshable for the row.
 */
package com.lornebex.reddit.dash.inbox;

import net.dean.jraw.models.VoteDirection;

import com.lornebex.reddit.dash.data.state.CommentMessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

public interface VoteHandler {

    void vote(CommentMessageItem comment, VoteDirection direction, Refreshable refreshable);

}
