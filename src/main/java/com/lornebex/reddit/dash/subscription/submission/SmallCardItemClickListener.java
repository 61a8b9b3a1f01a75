/*
 * Click listener that forwards each click to the small-card holder's onUpvoteClick, passing the
 * VoteListener fixed at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class SmallCardItemClickListener implements View.OnClickListener {

    private final SubmissionSmallCardViewHolder holder;
    private final VoteListener listener;

    private SmallCardItemClickListener(SubmissionSmallCardViewHolder holder, VoteListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The constructor is private, so instances come only from this factory and are typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(SubmissionSmallCardViewHolder holder, VoteListener listener) {
        return new SmallCardItemClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onUpvoteClick(listener, view);
    }
}
