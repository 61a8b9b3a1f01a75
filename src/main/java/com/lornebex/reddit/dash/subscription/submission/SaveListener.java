/*
 * Callback for a save toggle, given the item, the saved state being requested and a view to
 * refresh.
 */
package com.lornebex.reddit.dash.subscription.submission;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

import com.lornebex.reddit.dash.ui.Refreshable;

public interface SaveListener {
    void onSaveToggled(SubmissionItem submissionItem, boolean isSaved, Refreshable view);
}
