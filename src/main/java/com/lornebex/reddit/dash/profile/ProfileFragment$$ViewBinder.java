/*
 * Fills the five view fields of a ProfileFragment from the given source, casting each found view
 * to its field type, and unbind nulls them again. ProfileFragment.a(View, Bundle) reads toolbar,
 * fab, viewPager and tabLayout, so these must be bound before it runs.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the field description when an id is missing, so any layout used
    // with this binder must contain all five ids.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
  }
}
