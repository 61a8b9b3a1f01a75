/*
 * Routes the outcome of one subreddit page request to the presenter's view. Every callback does
 * nothing when no view is attached.
 */
package com.lornebex.reddit.dash.discover;

import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.List;

class SubredditStreamSubscriber extends d.k<List<SubredditItem>> {
    final SubredditStreamPresenter presenter;
    final boolean refreshing;

    SubredditStreamSubscriber(SubredditStreamPresenter presenter, boolean refreshing) {
        this.presenter = presenter;
        this.refreshing = refreshing;
    }

    @Override public void A_() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }

    /**
     * A failed initial load (refreshing false) first switches the view to its empty state, while a
     * failed refresh hides the previous error instead. In both cases showError then receives the
     * exception and the flag.
     */
    @Override public void a(Throwable ex) {
        if (presenter.isViewAttached()) {
            if (!refreshing) {
                presenter.getView().showNoItems();
            } else {
                presenter.getView().hideError();
            }

            presenter.getView().showError(ex, refreshing);
        }
    }

    @Override public void a(List<SubredditItem> subreddits) {
        if (presenter.isViewAttached()) {
            presenter.getView().showItems(subreddits);
        }
    }
}
