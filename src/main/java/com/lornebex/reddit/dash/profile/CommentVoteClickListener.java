/*
 * Forwards a click to the holder's onVoteClick, together with the VoteCallback captured by create
 * and the clicked view. The private constructor makes create the only way to get an instance.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

final class CommentVoteClickListener implements View.OnClickListener {

    private final CommentContributionViewHolder holder;

    private final VoteCallback listener;

    private CommentVoteClickListener(CommentContributionViewHolder holder, VoteCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommentContributionViewHolder holder, VoteCallback listener) {
        return new CommentVoteClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onVoteClick(this.listener, view);
    }
}
