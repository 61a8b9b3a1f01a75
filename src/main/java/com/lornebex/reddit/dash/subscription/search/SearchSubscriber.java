/*
 * Receives one search load's results or failure for a SubmissionSearchListing and touches the view
 * only while presenter.b() is true. The refreshing flag picks the error path: on a first load the
 * no-items state is shown, on a refresh the earlier error is hidden, and the error is then shown
 * in both cases.
 */
package com.lornebex.reddit.dash.subscription.search;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

import d.k;

import java.util.List;

class SearchSubscriber extends k<List<SubmissionItem>> {
  final SubmissionSearchListing presenter;
  final boolean refreshing;

  SearchSubscriber(SubmissionSearchListing presenter, boolean refreshing) {
    this.presenter = presenter;
    this.refreshing = refreshing;
  }

  @Override
  public void A_() {
    if (presenter.b()) {
      presenter.a().hideLoading();
    }
  }

  @Override
  public void a(Throwable e) {
    if (presenter.b()) {
      if (!refreshing) {
        presenter.a().showNoItems();
      } else {
        presenter.a().hideError();
      }
      presenter.a().showError(e, refreshing);
    }
  }

  @Override
  public void a(List<SubmissionItem> submissionItems) {
    if (presenter.b()) {
      ((SearchListingView) presenter.a()).showItems(submissionItems);
    }
  }
}
