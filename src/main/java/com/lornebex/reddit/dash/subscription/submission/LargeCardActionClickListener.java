/*
 * Click listener that forwards each click to the holder's onHideClick, passing the HideListener
 * fixed at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class LargeCardActionClickListener implements View.OnClickListener {

    private final SubmissionLargeCardViewHolder holder;
    private final HideListener handler;

    private LargeCardActionClickListener(SubmissionLargeCardViewHolder holder, HideListener handler) {
        this.holder = holder;
        this.handler = handler;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as the plain
     * View.OnClickListener interface.
     */
    public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, HideListener handler) {
        return new LargeCardActionClickListener(holder, handler);
    }

    @Override
    public void onClick(View view) {
        holder.onHideClick(handler, view);
    }
}
