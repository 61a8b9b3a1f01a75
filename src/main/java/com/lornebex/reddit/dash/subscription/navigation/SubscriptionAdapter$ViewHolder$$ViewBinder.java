/*
 * Wires the adapter's row holder to its layout: bind looks up the subscription and indicator views
 * by id and casts them into the holder's fields, and unbind clears both fields again.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lornebex.reddit.dash.R;

public class SubscriptionAdapter$ViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.navigation.SubscriptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the row layout.
    view = finder.findRequiredView(source, R.id.subscription, "field 'subscription'");
    target.subscription = finder.castView(view, R.id.subscription, "field 'subscription'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.subscription = null;
    target.indicator = null;
  }
}
