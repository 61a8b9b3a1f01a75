/*
 * Handles the retry action on the vote-error snackbar. It holds the votable item, the requested
 * direction, the refresh callback and the snackbar from when the error was shown. On click it
 * passes them to ItemActionFragment.notifyVote, which sends them to b.vote and then calls b() on
 * that snackbar.
 */
package com.lornebex.reddit.dash.base;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornebex.reddit.dash.data.state.VotableItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.VoteDirection;

final class VoteRetryListener implements View.OnClickListener {

    private final ItemActionFragment presenter;
    /**
     * Holds the direction the failed vote asked for, not the restored earlier vote, so a retry
     * sends the same vote again.
     */
    private final VoteDirection direction;
    private final VotableItem voteState;
    private final Refreshable callback;
    private final Snackbar snackbar;

    private VoteRetryListener(ItemActionFragment presenter, VotableItem voteState, VoteDirection direction, Refreshable callback, Snackbar snackbar) {
        this.presenter = presenter;
        this.voteState = voteState;
        this.direction = direction;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    public static View.OnClickListener create(ItemActionFragment presenter, VotableItem voteState, VoteDirection direction,
                                                                                  Refreshable callback, Snackbar snackbar) {
        return new VoteRetryListener(presenter, voteState, direction, callback, snackbar);
    }

    @Override
    public void onClick(View v) {
        presenter.notifyVote(voteState, direction, callback, snackbar, v);
    }
}
