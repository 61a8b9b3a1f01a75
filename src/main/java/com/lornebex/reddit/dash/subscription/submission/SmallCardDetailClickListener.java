/*
 * Click listener that forwards each click to the small-card holder's onSaveClick, passing the
 * SaveListener fixed at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class SmallCardDetailClickListener implements View.OnClickListener {

    private final SubmissionSmallCardViewHolder holder;
    private final SaveListener listener;

    private SmallCardDetailClickListener(SubmissionSmallCardViewHolder holder, SaveListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The constructor is private, so instances come only from this factory and are typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(SubmissionSmallCardViewHolder holder, SaveListener listener) {
        return new SmallCardDetailClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onSaveClick(listener, view);
    }
}
