/*
 * Bundles a MessageItem, a boolean flag and a Refreshable listener into one value. All three are
 * fixed at construction with no setters, so a receiver gets the item, the flag and the listener
 * together.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.state.MessageItem;
import com.lornebex.reddit.dash.ui.Refreshable;

public class SessionHolder {
    private MessageItem session;
    private boolean enabled;
    private Refreshable listener;

    public SessionHolder(MessageItem session, boolean enabled, Refreshable listener) {
        this.session = session;
        this.enabled = enabled;
        this.listener = listener;
    }

    public MessageItem getSession() {
        return session;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Refreshable getListener() {
        return listener;
    }
}
