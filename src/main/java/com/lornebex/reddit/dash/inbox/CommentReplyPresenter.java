/*
 * Sends a new message through RedditApi.composeMessage and reports the outcome through the
 * CommentReplyView methods. sendComment calls showProgressDialog before the request,
 * showParentDialog on completion and showReplyError on failure. Each of these calls goes through
 * a() and runs only when b() is true at that moment.
 */
package com.lornebex.reddit.dash.inbox;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.remote.RedditApi;

public class CommentReplyPresenter extends BaseMvpPresenter<CommentReplyView> {

    /*
     * Methods
     */

    protected void sendComment(final String fullname, final String subject, final String body) {
        if (b()) {
            a().showProgressDialog();
        }

        RedditApi.composeMessage(fullname, subject, body)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a() {
                        if (CommentReplyPresenter.this.b()) {
                            CommentReplyPresenter.this.a().showParentDialog();
                        }
                    }

                    @Override
                    public void a(d.l s) {
                    }

                    @Override
                    public void a(Throwable e) {
                        if (CommentReplyPresenter.this.b()) {
                            CommentReplyPresenter.this.a().showReplyError(e);
                        }
                    }
                });
    }
}
