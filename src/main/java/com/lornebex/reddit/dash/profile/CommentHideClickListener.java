/*
 * Turns a click on a comment row into a call to CommentContributionViewHolder.access$3000. The
 * call carries the holder and HideCallback given to create, plus the clicked view. The private
 * constructor leaves create as the only way to build one.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

final class CommentHideClickListener implements View.OnClickListener {

    private final CommentContributionViewHolder holder;

    private final HideCallback listener;

    private CommentHideClickListener(CommentContributionViewHolder holder, HideCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommentContributionViewHolder holder, HideCallback listener) {
        return new CommentHideClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        CommentContributionViewHolder.access$3000(holder, this.listener, view);
    }
}
