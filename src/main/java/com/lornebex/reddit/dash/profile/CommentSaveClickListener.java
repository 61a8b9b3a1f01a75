/*
 * Turns a click into a call to CommentContributionViewHolder.access$3200 with the holder, the
 * VoteCallback given to create and the clicked view. The private constructor leaves create as the
 * only factory.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

final class CommentSaveClickListener implements View.OnClickListener {

    private final CommentContributionViewHolder holder;

    private final VoteCallback listener;

    private CommentSaveClickListener(CommentContributionViewHolder holder, VoteCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommentContributionViewHolder holder, VoteCallback listener) {
        return new CommentSaveClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        CommentContributionViewHolder.access$3200(holder, this.listener, view);
    }
}
