/*
 * Looks up the licenses layout's app bar, toolbar and WebView by id and stores them on the
 * LicensesFragment; a missing id makes findRequiredView fail with the quoted field name. unbind
 * nulls all three.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class LicensesFragment$$ViewBinder<T extends LicensesFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.webView = null;
  }

}
