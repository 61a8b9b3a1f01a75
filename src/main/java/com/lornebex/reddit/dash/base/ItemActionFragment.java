/*
 * Fragment side of the hide, save and vote actions. The success-path view methods only ask the
 * given Refreshable to refresh. Each error method also refreshes, then builds a snackbar on v()
 * with a retry action whose listener stores the failed request's arguments. Clicking that action
 * comes back into the matching notify method, which resends the arguments through b and then calls
 * b() on the snackbar.
 */
package com.lornebex.reddit.dash.base;

import android.support.design.widget.Snackbar;
import android.support.v4.widget.bl;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.data.state.VotableItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.VoteDirection;

public abstract class ItemActionFragment<V extends ItemActionView, P extends ItemActionPresenter<V>> extends BaseMvpFragment<V, P>
        implements ItemActionView, bl {

    @Override
    public void setHidden(SubmissionItem submission, boolean hidden, Refreshable refreshable) {
        // A null Refreshable is allowed and just skips the refresh; the same check guards every
        // method below.
        if(refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public void setSaved(ContributionHolder holder, boolean saved, Refreshable refreshable) {
        if(refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public void vote(VotableItem votable, VoteDirection direction, Refreshable refreshable) {
        if(refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public void onSubmissionError(SubmissionItem submission, boolean hidden, Refreshable refreshable) {
        if(refreshable != null) {
            refreshable.refresh();
        }
        // The snackbar is created before its action is set so the listener can hold it and later
        // call b() on it from notifySubmission.
        Snackbar retry = Snackbar.make(v(), R.string.hide_error, Snackbar.LENGTH_LONG);
        retry.setAction(R.string.retry, HideRetryListener.create(this, submission, hidden, refreshable, retry));
        retry.a();
    }

    @Override
    public void onSaveError(ContributionHolder holder, boolean saved, Refreshable refreshable) {
        if(refreshable != null) {
            refreshable.refresh();
        }
        Snackbar retry = Snackbar.make(v(), R.string.save_error, Snackbar.LENGTH_LONG);
        retry.setAction(R.string.retry, SaveRetryListener.create(this, holder, saved, refreshable, retry));
        retry.a();
    }

    @Override
    public void onVoteError(VotableItem voteState, VoteDirection direction, Refreshable refreshable) {
        if(refreshable != null) {
            refreshable.refresh();
        }
        Snackbar retry = Snackbar.make(v(), R.string.vote_error, Snackbar.LENGTH_LONG);
        retry.setAction(R.string.retry, VoteRetryListener.create(this, voteState, direction, refreshable, retry));
        retry.a();
    }

    @Override
    public void onNotLoggedIn() {
        // Unlike the error methods, this attaches no retry action.
        Snackbar.make(v(), R.string.not_logged_in_error, Snackbar.LENGTH_LONG).a();
    }

    /**
     * The View argument is the clicked action view and is not read. The snackbar is the one the
     * retry action was attached to.
     */
    void notifySubmission(SubmissionItem submission, boolean hidden, Refreshable refreshable, Snackbar retry, View v) {
        b.setHidden(submission, hidden, refreshable);
        retry.b();
    }

    void notifySave(ContributionHolder data, boolean saved, Refreshable refreshable, Snackbar retry, View v) {
        b.setSaved(data, saved, refreshable);
        retry.b();
    }

    void notifyVote(VotableItem voteState, VoteDirection direction,  Refreshable refreshable, Snackbar retry, View v) {
        b.vote(voteState, direction, refreshable);
        retry.b();
    }
}
