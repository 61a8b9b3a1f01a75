/*
 * Sends trending results to the presenter's view: rows go to showContent and a failure to
 * showError. Both are dropped if no view is attached by then.
 */
package com.lornebex.reddit.dash.discover;

import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.List;

class TrendingSubscriber extends d.k<List<SubredditItem>> {
    final TrendingPresenter presenter;

    TrendingSubscriber(TrendingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void A_() { }

    @Override public void a(Throwable ex) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(ex);
        }
    }

    @Override public void a(List<SubredditItem> subreddits) {
        if (presenter.isViewAttached()) {
            presenter.getView().showContent(subreddits);
        }
    }
}
