/*
 * Captures a boolean, one submission and a submission array, and forwards all three in that order
 * to RedditApi.hideSubmissionList when call() runs.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.Submission;

final class SubmissionArrayCall implements e_2 {
    private final boolean flag;

    private final Submission submission;

    /**
     * The array is stored by reference, so edits the caller makes to it before call() are what
     * RedditApi receives.
     */
    private final Submission[] submissions;

    private SubmissionArrayCall(boolean flag0, Submission submission0, Submission[] submissions0) {
        flag = flag0;
        submission = submission0;
        submissions = submissions0;
    }

    public static e_2 create(boolean flag0, Submission submission0, Submission[] submissions0) {
        return new SubmissionArrayCall(flag0, submission0, submissions0);
    }

    @Override
    public Object call() {
        return RedditApi.hideSubmissionList(flag, submission, submissions);
    }
}
