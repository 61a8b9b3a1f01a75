/*
 * Message item for private messages that adds only a typed accessor for the wrapped message.
 */
package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.PrivateMessage;

public class PrivateMessageItem extends MessageItem
{
    public PrivateMessageItem(PrivateMessage message)
    {
        super(message);
    }

    public PrivateMessage getPrivateMessage()
    {
        // The cast holds because the constructor accepts only a PrivateMessage.
        return (PrivateMessage)this.message;
    }
}
