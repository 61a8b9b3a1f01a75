package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.Message;

/**
 * Items backed by a Message whose read state can be changed locally.
 */
public interface MessageHolder
{
    /**
     * Sets the read status to what the user has specified.
     *
     * @param read True to mark as read; false to mark as unread
     */
    void setRead(boolean read);

    /**
     * Gets this item's message.
     *
     * @return Returns this item's message.
     */
    Message getMessage();
}
