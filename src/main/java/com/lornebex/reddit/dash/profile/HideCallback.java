package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.ui.Refreshable;

/**
 * Receives save toggles for a comment contribution from its row.
 */
public interface HideCallback {
    void onSaveChanged(CommentItem contribution, boolean isSaving, Refreshable refreshable);
}
