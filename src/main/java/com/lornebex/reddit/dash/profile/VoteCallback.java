/*
 * Reports a vote on a comment contribution with its direction and Refreshable;
 * ContributionsAdapter forwards it to the presenter.
 */
package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.VoteDirection;

public interface VoteCallback {
    void onVote(CommentItem contribution, VoteDirection voteDirection, Refreshable refreshable);
}
