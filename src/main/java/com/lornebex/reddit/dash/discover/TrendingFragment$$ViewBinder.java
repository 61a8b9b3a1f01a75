/*
 * Assigns TrendingFragment's three @Bind fields from its layout: loadingView into progressBar,
 * contentView into the SwipeRefreshLayout and recyclerView into the list. Each lookup is required,
 * so the layout must contain all three IDs.
 */
package com.lornebex.reddit.dash.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class TrendingFragment$$ViewBinder<T extends TrendingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loadingView, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * All three fields are set back to null here.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.contentView = null;
    target.recyclerView = null;
  }
}
