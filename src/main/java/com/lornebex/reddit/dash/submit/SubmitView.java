package com.lornebex.reddit.dash.submit;

import com.lornebex.reddit.dash.base.MvpView;

import net.dean.jraw.models.Submission;

public interface SubmitView extends MvpView {

    /**
     * Show the progress dialog while the post is sent.
     */
    void showProgressDialog();

    /**
     * The post was created.
     *
     * @param submission the new post as Reddit now has it
     */
    void showSubmission(Submission submission);

    /**
     * Show why sending the post failed.
     *
     * @param error the exception that made the request fail
     */
    void showSubmitError(Throwable error);

    /**
     * Posting needs a signed-in account.
     */
    void showNotLoggedIn();

    /**
     * Subreddit, title, or the link of a link post, is empty.
     */
    void showMissingFields();

    /**
     * The link of a link post is not a URL.
     */
    void showInvalidUrl();
}
