/*
 * Callback for a hide toggle, given the item, the hidden state being requested and a view to
 * refresh.
 */
package com.lornebex.reddit.dash.subscription.submission;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

import com.lornebex.reddit.dash.ui.Refreshable;

public interface HideListener {
    void onHideToggled(SubmissionItem submissionItem, boolean isHidden, Refreshable view);
}
