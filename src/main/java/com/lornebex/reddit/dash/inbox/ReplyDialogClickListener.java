/*
 * Forwards a click to the holder's showOptionsDialog, passing the dialog handler and Context
 * captured at creation plus the clicked view.
 */
package com.lornebex.reddit.dash.inbox;

import android.content.Context;
import android.view.View;

final class ReplyDialogClickListener implements View.OnClickListener {
    private final CommentMessageViewHolder holder;
    private final MessageDialogHandler handler;
    private final Context context;

    private ReplyDialogClickListener(CommentMessageViewHolder holder,
                                     MessageDialogHandler handler,
                                     Context context) {
        this.holder = holder;
        this.handler = handler;
        this.context = context;
    }

    /**
     * Only way to build one; the three arguments are stored as given and reused unchanged on every
     * click.
     */
    public static View.OnClickListener create(CommentMessageViewHolder holder,
                                              MessageDialogHandler handler,
                                              Context context) {
        return new ReplyDialogClickListener(holder, handler, context);
    }

    @Override
    public void onClick(View view) {
        holder.showOptionsDialog(handler, context, view);
    }

}
