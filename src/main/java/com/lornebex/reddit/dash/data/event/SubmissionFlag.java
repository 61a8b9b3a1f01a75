/*
 * Pairs a SubmissionItem with a boolean flag. Both are set once in the constructor, and getters
 * expose them unchanged because no method modifies either field.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

public class SubmissionFlag {
    private SubmissionItem submission;
    private boolean enabled;

    public SubmissionFlag(SubmissionItem submission, boolean enabled) {
        this.submission = submission;
        this.enabled = enabled;
    }

    public SubmissionItem getSubmission() {
        return submission;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
