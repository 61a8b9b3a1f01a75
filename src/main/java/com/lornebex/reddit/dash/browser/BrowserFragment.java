/*
 * In-app web page viewer that reads a url from its arguments, shows it in a WebView with
 * JavaScript and zoom enabled, and puts the page title and current address in the toolbar. A
 * WebViewClient uses pageLoading to switch the background to white once a page has finished
 * loading. It also keeps link navigation inside the view and updates the subtitle. A
 * WebChromeClient drives the progress bar and the title, and the lifecycle callbacks pause, resume
 * and destroy the WebView.
 */
package com.lornebex.reddit.dash.browser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.y;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import e.a.a_2;

public class BrowserFragment extends BaseFragment {

  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.webViewProgressBar) ProgressBar webViewProgressBar;
  @Bind(R.id.webView) WebView webView;
  @Bind(R.id.title) TextView title;
  @Bind(R.id.subtitle) TextView subtitle;

  private String url;

  boolean backgroundSet;
  boolean pageLoading;

  private void setupToolbar() {
    // The result of m() is cast to w, so the host activity must be of that type. The close
    // drawable is tinted with the theme's colorControlNormal in SRC_ATOP mode, so its shape stays
    // the same and only its color changes.
    y activity = m();
    ((w) activity).a(toolbar);
    ((w) activity).m_().a(true);
    Drawable closeIcon = aj.a().a(getContext(), R.drawable.ic_close);
    closeIcon.setColorFilter(ThemeUtil.resolveAttrData(getContext(), R.attr.colorControlNormal), PorterDuff.Mode.SRC_ATOP);
    ((w) activity).m_().a(closeIcon);
    ((w) activity).m_().b(false);
    setSubtitleText(url);
  }

  private void setupWebView() {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // Switches to white only once after setupWebView, and only if onPageStarted fired first.
        // Later pages keep the white background because backgroundSet stays true.
        if (pageLoading && !backgroundSet) {
          webView.setBackgroundColor(Color.WHITE);
          backgroundSet = true;
        }
        pageLoading = false;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageLoading = true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the url here keeps every link inside this WebView, and the
        // subtitle follows each new address.
        setSubtitleText(url);
        view.loadUrl(url);
        return true;
      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        // The field is set to null when the views are unbound, so the bar is touched only while it
        // exists.
        if (webViewProgressBar != null) {
          // Make sure the progressBar is visible
          if (progress < 100 && webViewProgressBar.getVisibility() == View.INVISIBLE) {
            webViewProgressBar.setVisibility(View.VISIBLE);
          }

          webViewProgressBar.setProgress(progress);
          // For example, a progress of 40 shows the bar 40 percent full, while 100 fills it and
          // then hides it.
          if (progress == 100) {
            webViewProgressBar.setVisibility(View.INVISIBLE);
          }
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String titleString) {
        super.onReceivedTitle(view, titleString);
        // An empty title is ignored, so the previous title stays. The first title that is not
        // empty also makes a GONE title view visible.
        if (!titleString.isEmpty()) {
          setTitleText(titleString);
        }
      }
    });

    // Starts with the theme's background colour. Resetting backgroundSet lets the next finished
    // load switch to white again when the views are rebuilt.
    webView.setBackgroundColor(ThemeUtil.resolveAttrData(getContext(), R.attr.primaryBackgroundColor));
    backgroundSet = false;

  }

  private void setTitleText(String title) {
    if (this.title.getVisibility() == View.GONE) {
      this.title.setVisibility(View.VISIBLE);
    }
    this.title.setText(title);
  }

  private void setSubtitleText(String subtitle) {
    this.subtitle.setText(subtitle);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_browser;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar();
    setupWebView();
    a_2.a("Loading url: %s", url);
    // On the retained fragment this runs again each time the views are rebuilt, so the stored
    // starting url loads again.
    webView.loadUrl(url);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // A retained fragment keeps url across configuration changes, and the arguments are read again
    // only when a new instance is created.
    setRetainInstance(true);
    Bundle args = getArguments();
    if (args != null) {
      url = args.getString("url");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // webView is null once onDestroy has run. resumeTimers and pauseTimers act on every WebView in
    // the process, not only on this one.
    if (webView != null) {
      webView.resumeTimers();
      webView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null) {
      webView.onPause();
      webView.pauseTimers();
    }
  }

  @Override
  public void onDestroy() {
    // The WebView is destroyed and the reference is dropped, so the null checks in later lifecycle
    // calls skip it.
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
}
