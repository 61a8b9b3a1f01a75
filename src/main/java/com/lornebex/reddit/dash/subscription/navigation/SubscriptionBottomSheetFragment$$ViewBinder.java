/*
 * Fills the bottom sheet fragment's four bound fields from its inflated view and clears them on
 * unbind; the fragment calls ButterKnife.bind in onViewCreated, after which all four are set.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lornebex.reddit.dash.R;

public class SubscriptionBottomSheetFragment$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.navigation.SubscriptionBottomSheetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscriptionRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.subscriptionRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.subredditSearch, "field 'subredditSearch'");
    target.subredditSearch = finder.castView(view, R.id.subredditSearch, "field 'subredditSearch'");
    view = finder.findRequiredView(source, R.id.clearSubredditSearch, "field 'clearSubredditSearch'");
    // No cast here because clearSubredditSearch is declared as a plain View.
    target.clearSubredditSearch = view;
    view = finder.findRequiredView(source, R.id.editSubscriptions, "field 'editSubscriptions'");
    target.editSubscriptions = finder.castView(view, R.id.editSubscriptions, "field 'editSubscriptions'");
  }

  /**
   * Nulling the fields drops the references to the view hierarchy so the fragment can outlive its
   * view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.subredditSearch = null;
    target.clearSubredditSearch = null;
    target.editSubscriptions = null;
  }
}
