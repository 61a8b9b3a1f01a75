/*
 * Callbacks a presenter sends to its view for hide, save and vote. There is one method per action
 * after the local state changes and one error method per action carrying the requested value.
 * onNotLoggedIn is called when an action is refused because the session is not logged in.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.data.state.VotableItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.VoteDirection;

public interface ItemActionView extends MvpView {

    void setHidden(SubmissionItem submission, boolean hidden, Refreshable refreshable);

    void setSaved(ContributionHolder holder, boolean saved, Refreshable refreshable);

    void vote(VotableItem votable, VoteDirection direction, Refreshable refreshable);

    void onSubmissionError(SubmissionItem submission, boolean hidden, Refreshable refreshable);

    void onSaveError(ContributionHolder holder, boolean saved, Refreshable refreshable);

    void onVoteError(VotableItem voteState, VoteDirection direction, Refreshable refreshable);

    void onNotLoggedIn();
}
