/*
 * Extends the base listing binder for SearchFragment. bind lets the parent bind its fields first,
 * then looks up the app bar and toolbar by id and casts them into the fragment, failing if either
 * is absent. unbind calls the parent first and then nulls these two fields.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment$$ViewBinder;

public class SearchFragment$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.search.SearchFragment> extends BaseListingFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.appBarLayout = null;
    target.toolbar = null;
  }
}
