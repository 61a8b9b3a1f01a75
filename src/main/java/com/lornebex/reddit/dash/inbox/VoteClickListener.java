/*
 * Forwards a click to the holder's onUpvoteClicked with the stored vote handler and the clicked
 * view; create is the only way to build one, as the constructor is private.
 */
package com.lornebex.reddit.dash.inbox;

import android.view.View;

final class VoteClickListener implements View.OnClickListener {
    private final CommentMessageViewHolder holder;
    private final VoteHandler handler;

    private VoteClickListener(CommentMessageViewHolder holder, VoteHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    public static View.OnClickListener create(CommentMessageViewHolder holder, VoteHandler handler) {
        return new VoteClickListener(holder, handler);
    }

    @Override
    public void onClick(View view) {
        holder.onUpvoteClicked(handler, view);
    }
}
