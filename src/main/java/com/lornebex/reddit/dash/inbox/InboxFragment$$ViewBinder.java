/*
 * Butter Knife binder that finds the toolbar, tab layout, view pager and floating action button of
 * an InboxFragment in its layout and assigns them, then sets all four back to null in unbind.
 */
package com.lornebex.reddit.dash.inbox;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.R;

public class InboxFragment$$ViewBinder<T extends InboxFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, so the layout must
   * contain all four ids.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The fab field is the com.github.clans FloatingActionButton, so the view with this id must be
    // of that class for castView to succeed.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  /**
   * Clearing the fields drops the view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
  }
}
