/*
 * Binds OverlayActivity's toolbar, title, subtitle, caption and captionDivider to the views with
 * those ids in source, and clears all five in unbind. Each lookup goes through findRequiredView,
 * so a layout lacking any of the ids fails at bind time. captionDivider is kept as a plain View,
 * and the rest are cast to their declared types.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class OverlayActivity$$ViewBinder<T extends OverlayActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.caption, "field 'caption'");
    target.caption = finder.castView(view, R.id.caption, "field 'caption'");
    view = finder.findRequiredView(source, R.id.captionDivider, "field 'captionDivider'");
    target.captionDivider = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.subtitle = null;
    target.caption = null;
    target.captionDivider = null;
  }
}
