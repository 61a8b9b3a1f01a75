/*
 * Bundles a CommentItem, a boolean flag and a Refreshable listener into one value. All three are
 * set once in the constructor and only read afterwards, so the receiver gets them together as one
 * unit.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.Refreshable;

public class StateAccessHolder {
    private CommentItem state;
    private boolean enabled;
    private Refreshable listener;

    public StateAccessHolder(CommentItem state, boolean enabled, Refreshable listener) {
        this.state = state;
        this.enabled = enabled;
        this.listener = listener;
    }

    public CommentItem getState() {
        return state;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Refreshable getListener() {
        return listener;
    }
}
