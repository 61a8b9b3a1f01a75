/*
 * ButterKnife binder for the three views of BaseListingFragment: the swipe-refresh container, the
 * list, and the progress bar. bind looks each one up as required and casts it; unbind nulls the
 * same fields.
 */
package com.lornebex.reddit.dash.base.listing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class BaseListingFragment$$ViewBinder<T extends BaseListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, and the error names the field.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
