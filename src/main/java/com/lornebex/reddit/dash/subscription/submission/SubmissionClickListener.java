/*
 * Callback for a tap on a submission row, given that row's item.
 */
package com.lornebex.reddit.dash.subscription.submission;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

public interface SubmissionClickListener {
    void onSubmissionClick(SubmissionItem modelSubmission);
}
