/*
 * Click handler that opens a private message's dialog. It captures the view holder, the item and
 * the read flag when it is created, and forwards all three with the clicked view to
 * holder.showDialog. The constructor is private, so instances come only from create.
 */
package com.lornebex.reddit.dash.inbox;

import android.view.View;

import com.lornebex.reddit.dash.data.state.PrivateMessageItem;

final class PrivateMessageClickListener implements View.OnClickListener {
    private final PrivateMessageViewHolder holder;
    private final PrivateMessageItem message;
    private final boolean markRead;

    private PrivateMessageClickListener(PrivateMessageViewHolder holder,
                                        PrivateMessageItem message, boolean markRead) {
        this.holder = holder;
        this.message = message;
        this.markRead = markRead;
    }

    public static View.OnClickListener create(PrivateMessageViewHolder holder,
                                              PrivateMessageItem message, boolean markRead) {
        return new PrivateMessageClickListener(holder, message, markRead);
    }

    @Override
    public void onClick(View v) {
        holder.showDialog(message, markRead, v);
    }
}
