/*
 * Looks up seven views in the source by id, passing each through findRequiredView and then
 * castView, and stores them in the target's fields. unbind sets the same fields back to null.
 * Every lookup is required, so bind fails with an error naming the field when any of the seven ids
 * is missing from the fragment's layout.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

/**
 * Butter Knife binder for BaseCommentsFragment's fields; its subclasses have no binder of their
 * own, so Butter Knife uses this one for them.
 */
public class BaseCommentsFragment$$ViewBinder<T extends BaseCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationUp, "field 'navigationUp'");
    // castView converts the found View to the field's declared type and reports the field name if
    // the view is of a different type.
    target.navigationUp = finder.castView(view, R.id.navigationUp, "field 'navigationUp'");
    view = finder.findRequiredView(source, R.id.navigationDown, "field 'navigationDown'");
    target.navigationDown = finder.castView(view, R.id.navigationDown, "field 'navigationDown'");
    view = finder.findRequiredView(source, R.id.navigationMode, "field 'navigationMode'");
    target.navigationMode = finder.castView(view, R.id.navigationMode, "field 'navigationMode'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the target keeps no references to those views
    // afterwards.
    target.navigationUp = null;
    target.navigationDown = null;
    target.navigationMode = null;
    target.appBarLayout = null;
    target.comments = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
