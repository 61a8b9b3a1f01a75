/*
 * Click listener that forwards each click to the small-card holder's onHideClick, passing the
 * HideListener fixed at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class SmallCardActionClickListener implements View.OnClickListener {

    private final SubmissionSmallCardViewHolder holder;
    private final HideListener handler;

    private SmallCardActionClickListener(SubmissionSmallCardViewHolder holder, HideListener handler) {
        this.holder = holder;
        this.handler = handler;
    }

    /**
     * The constructor is private, so instances come only from this factory and are typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(SubmissionSmallCardViewHolder holder, HideListener handler) {
        return new SmallCardActionClickListener(holder, handler);
    }

    @Override
    public void onClick(View view) {
        holder.onHideClick(handler, view);
    }
}
