/*
 * Finds the five views that SubredditViewHolder declares with @Bind inside the row and assigns
 * them to its fields. The view with ID subreddit goes into the field name; this is the only field
 * whose name differs from its ID. Every lookup is required, so row_subreddit must contain all five
 * IDs.
 */
package com.lornebex.reddit.dash.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.HtmlTextView;

public class SubredditViewHolder$$ViewBinder<T extends SubredditViewHolder> implements ViewBinder<T> {
  /**
   * The quoted strings name the field in any lookup or cast error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subreddit, "field 'name'");
    target.name = finder.castView(view, R.id.subreddit, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.subscriberCount, "field 'subscriberCount'");
    target.subscriberCount = finder.castView(view, R.id.subscriberCount, "field 'subscriberCount'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's child views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.title = null;
    target.description = null;
    target.subscriberCount = null;
    target.age = null;
  }
}
