package com.lornebex.reddit.dash.submit;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import java.net.MalformedURLException;
import java.net.URL;

import net.dean.jraw.managers.AccountManager;
import net.dean.jraw.models.Submission;

public class SubmitPresenter extends BaseMvpPresenter<SubmitView> {

    private final AccountManager2 accountManager = DashApplication.getInstance().getUserRepository();

    /*
     * Methods
     */

    /**
     * Sends a new post: a self post with body as its text, or a link post with body as its URL.
     * Nothing is sent while logged out or with a required field empty.
     */
    protected void submit(boolean selfPost, String subreddit, String title, String body) {
        if (!accountManager.isLoggedIn()) {
            if (b()) {
                a().showNotLoggedIn();
            }
            return;
        }

        String subredditName = subreddit.trim().replaceFirst("^/?r/", "");
        if (subredditName.isEmpty() || title.trim().isEmpty() || (!selfPost && body.trim().isEmpty())) {
            if (b()) {
                a().showMissingFields();
            }
            return;
        }

        AccountManager.SubmissionBuilder builder;
        if (selfPost) {
            builder = new AccountManager.SubmissionBuilder(body, subredditName, title.trim());
        } else {
            try {
                builder = new AccountManager.SubmissionBuilder(new URL(body.trim()), subredditName, title.trim());
            } catch (MalformedURLException e) {
                if (b()) {
                    a().showInvalidUrl();
                }
                return;
            }
        }

        if (b()) {
            a().showProgressDialog();
        }

        RedditApi.submitSubmission(builder)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<Submission>() {
                    @Override
                    public void A_() {
                    }

                    @Override
                    public void a(Submission submission) {
                        if (SubmitPresenter.this.b()) {
                            SubmitPresenter.this.a().showSubmission(submission);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (SubmitPresenter.this.b()) {
                            SubmitPresenter.this.a().showSubmitError(e);
                        }
                    }
                });
    }
}
