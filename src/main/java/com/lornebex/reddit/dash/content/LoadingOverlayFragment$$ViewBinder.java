/*
 * Binds LoadingOverlayFragment's overlay and progressBar to the views with ids loadingOverlay and
 * progressBar in source, failing through findRequiredView if either is missing, and nulls both
 * fields again in unbind.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class LoadingOverlayFragment$$ViewBinder<T extends LoadingOverlayFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingOverlay, "field 'overlay'");
    target.overlay = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.overlay = null;
    target.progressBar = null;
  }
}
