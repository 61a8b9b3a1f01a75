/*
 * Connects the six view fields of a BrowserFragment to views found by id in the inflated layout.
 * Each view is found with findRequiredView, which takes the field's description for reporting a
 * missing id, and is then cast to the field's type.
 */
package com.lornebex.reddit.dash.browser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

// Generated code from Butter Knife. Do not modify!
public class BrowserFragment$$ViewBinder<T extends BrowserFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webViewProgressBar, "field 'webViewProgressBar'");
    target.webViewProgressBar = finder.castView(view, R.id.webViewProgressBar, "field 'webViewProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  /**
   * Clearing every field lets the fragment's null checks on webView and webViewProgressBar see
   * that the views are gone.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.webViewProgressBar = null;
    target.webView = null;
    target.title = null;
    target.subtitle = null;
  }
}
