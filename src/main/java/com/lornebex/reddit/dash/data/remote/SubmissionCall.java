package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.http.SubmissionRequest;

/**
 * Stores the request at creation and passes it to RedditApi.getSubmission only when call() runs.
 */
final class SubmissionCall implements e_2 {
    private final SubmissionRequest request;

    private SubmissionCall(SubmissionRequest request0) {
        request = request0;
    }

    public static e_2 create(SubmissionRequest request0) {
        return new SubmissionCall(request0);
    }

    @Override
    public Object call() {
        return RedditApi.getSubmission(request);
    }
}
