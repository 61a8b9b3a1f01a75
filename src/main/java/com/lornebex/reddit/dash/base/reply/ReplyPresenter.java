/*
 * Sends reply markdown for a contribution through RedditApi and passes the outcome to the attached
 * ReplyView. submitReply shows loading first and then subscribes to the returned stream with a k.
 * The error callback of the k forwards to showError, and its value callback forwards to
 * onReplySent. Every view call is guarded by isViewAttached, so a result that arrives after the
 * view has detached is dropped.
 */
package com.lornebex.reddit.dash.base.reply;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import d.k;

import net.dean.jraw.models.Contribution;

public class ReplyPresenter extends BaseMvpPresenter<ReplyView> {

    public void submitReply(Contribution contribution, String markdown) {

        if (isViewAttached()) {
            getView().showLoading();
        }

        RedditApi.replyToContribution(contribution, markdown)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new k<String>() {
                    @Override
                    public void A_() {

                    }

                    @Override
                    public void a(Throwable throwable) {

                        if(isViewAttached()){
                            getView().showError(throwable);
                        }
                    }

                    @Override
                    public void a(String s) {

                        if(isViewAttached()){
                            getView().onReplySent(s);
                        }
                    }
                });
    }

}
