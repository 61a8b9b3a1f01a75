/*
 * Butter Knife binder that fills the appBarLayout and toolbar fields of a DiscoverSearchFragment
 * from its views, after the base listing binder has bound the inherited fields, and clears both in
 * unbind after the base unbind.
 */
package com.lornebex.reddit.dash.discover.search;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment$$ViewBinder;

public class DiscoverSearchFragment$$ViewBinder<T extends DiscoverSearchFragment> extends BaseListingFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the layout
    // must contain both ids.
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
