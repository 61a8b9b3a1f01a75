/*
 * Sets the subredditName, displayAs and subscribe fields of an AddSubredditDialogFragment from the
 * views with those ids under the given source. unbind sets them back to null. Each lookup is a
 * required one, so a layout lacking any of the three ids fails when bind runs, not later on a null
 * field.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class AddSubredditDialogFragment$$ViewBinder<T extends AddSubredditDialogFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.subredditName = finder.castView((View) finder.findRequiredView(source, R.id.subredditName, "field 'subredditName'"), R.id.subredditName, "field 'subredditName'");
    target.displayAs = finder.castView((View) finder.findRequiredView(source, R.id.displayAs, "field 'displayAs'"), R.id.displayAs, "field 'displayAs'");
    target.subscribe = finder.castView((View) finder.findRequiredView(source, R.id.subscribe, "field 'subscribe'"), R.id.subscribe, "field 'subscribe'");
  }

  /**
   * All three fields are null afterwards. The visibility check and onAddClicked both need them, so
   * neither may run after unbind.
   */
  @Override public void unbind(T target) {
    target.subredditName = null;
    target.displayAs = null;
    target.subscribe = null;
  }
}
