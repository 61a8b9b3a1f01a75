/*
 * Attaches LoginWebViewFragment's web view and its loading progress bar from R.id.webView and
 * R.id.webViewProgress, and sets both fields back to null on unbind.
 */
package com.lornebex.reddit.dash.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class LoginWebViewFragment$$ViewBinder<T extends LoginWebViewFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.webViewProgress, "field 'webViewProgressBar'");
    target.webViewProgressBar = (ProgressBar) finder.castView(view, R.id.webViewProgress, "field 'webViewProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.webViewProgressBar = null;
  }
}
