/*
 * Callback for a vote button tap, given the item, the direction the vote should now take and a
 * view to refresh.
 */
package com.lornebex.reddit.dash.subscription.submission;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

import net.dean.jraw.models.VoteDirection;

import com.lornebex.reddit.dash.ui.Refreshable;

public interface VoteListener {
    void onVoteChanged(SubmissionItem submissionItem, VoteDirection newVote, Refreshable view);
}
