/*
 * Click handler for a domain row that passes the subscription it was built with, plus the clicked
 * view, to the holder's onRemoveClicked. The constructor is private, so instances come only from
 * create, and both values are fixed once built.
 */
package com.lornebex.reddit.dash.subscription.manage;

import android.view.View;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

final class DomainClickListener implements View.OnClickListener {

  private final ManageSubscriptionsAdapter.DomainViewHolder holder;
  private final SubscriptionModel model;

  private DomainClickListener(
      ManageSubscriptionsAdapter.DomainViewHolder holder,
      SubscriptionModel model) {
    this.holder = holder;
    this.model = model;
  }

  public static View.OnClickListener create(ManageSubscriptionsAdapter.DomainViewHolder holder,
                                            SubscriptionModel
                                                model) {
    return new DomainClickListener(holder, model);
  }

  @Override public void onClick(View v) {
    holder.onRemoveClicked(model, v);
  }
}
