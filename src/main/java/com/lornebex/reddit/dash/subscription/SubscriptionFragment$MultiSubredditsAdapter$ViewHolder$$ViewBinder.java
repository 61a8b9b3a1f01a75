/*
 * Binds the one subreddit TextView of a multireddit row holder, which happens when
 * ButterKnife.bind runs in the holder's constructor, and clears that reference on unbind; unlike
 * the fragment binder, it has no parent binder.
 */
package com.lornebex.reddit.dash.subscription;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class SubscriptionFragment$MultiSubredditsAdapter$ViewHolder$$ViewBinder<T extends SubscriptionFragment.MultiSubredditsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subreddit, "field 'subreddit'");
    target.subreddit = finder.castView(view, R.id.subreddit, "field 'subreddit'");
  }

  @Override public void unbind(T target) {
    target.subreddit = null;
  }
}
