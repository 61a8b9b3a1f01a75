package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.Refreshable;

/**
 * Receives hide requests for a comment contribution from its row.
 */
public interface HideCallback {
    void onHideChanged(CommentItem contribution, boolean isChanging, Refreshable refreshable);
}
