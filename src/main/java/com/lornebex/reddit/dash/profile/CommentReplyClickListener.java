/*
 * Turns a click into a call to CommentContributionViewHolder.access$2900 with the holder, the
 * Context given to create and the clicked view. Instances come only from create, which returns
 * them typed as View.OnClickListener.
 */
package com.lornebex.reddit.dash.profile;

import android.content.Context;
import android.view.View;

final class CommentReplyClickListener implements View.OnClickListener {

    private final CommentContributionViewHolder holder;
    private final Context context;

    private CommentReplyClickListener(CommentContributionViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    public static View.OnClickListener create(CommentContributionViewHolder holder, Context context) {
        return new CommentReplyClickListener(holder, context);
    }

    @Override
    public void onClick(View view) {
        CommentContributionViewHolder.access$2900(holder, this.context, view);
    }
}
