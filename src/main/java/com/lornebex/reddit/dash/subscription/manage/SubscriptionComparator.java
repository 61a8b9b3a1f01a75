/*
 * Raw-typed Comparator singleton that casts both arguments to SubscriptionModel and defers to
 * ManageSubscriptionsFragment.compareSubscriptions, so any other argument type throws
 * ClassCastException.
 */
package com.lornebex.reddit.dash.subscription.manage;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

import java.util.Comparator;

final class SubscriptionComparator implements Comparator {

  private static final SubscriptionComparator INSTANCE = new SubscriptionComparator();

  private SubscriptionComparator() { }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override public int compare(Object a, Object b) {
    return ManageSubscriptionsFragment.compareSubscriptions((SubscriptionModel) a,
        (SubscriptionModel) b);
  }
}
