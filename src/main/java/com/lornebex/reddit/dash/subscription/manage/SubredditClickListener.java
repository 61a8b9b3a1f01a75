/*
 * Click handler for a subreddit row that passes the subscription it was built with, plus the
 * clicked view, to the holder's onRemoveClicked. The constructor is private, so instances come
 * only from create, and both values are fixed once built.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.view.View;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

final class SubredditClickListener implements View.OnClickListener {

  private final ManageSubscriptionsAdapter.SubredditViewHolder holder;
  private final SubscriptionModel model;

  private SubredditClickListener(
      ManageSubscriptionsAdapter.SubredditViewHolder holder,
      SubscriptionModel model) {
    this.holder = holder;
    this.model = model;
  }

  public static View.OnClickListener create(ManageSubscriptionsAdapter.SubredditViewHolder holder,
                                            SubscriptionModel
                                                model) {
    return new SubredditClickListener(holder, model);
  }

  @Override public void onClick(View v) {
    holder.onRemoveClicked(model, v);
  }
}
