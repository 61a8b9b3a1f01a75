/*
 * Looks up the four views that DiscoverFragment declares with @Bind and stores them in its
 * package-private fields, then clears all four in unbind. Every lookup uses findRequiredView, so
 * the bound layout must contain each of the four IDs.
 */
package com.lornebex.reddit.dash.discover;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
  /**
   * Each found view is passed to castView for its declared field type. The quoted strings only
   * name the field in a lookup or cast error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
