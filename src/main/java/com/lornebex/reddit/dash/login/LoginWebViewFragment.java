/*
 * Runs the authorization page inside a WebView and passes the URL of every page the view starts
 * loading to OAuthCallbackPresenter.handleRedirect. The presenter calls back showAuthUrl to load
 * the page, and showAuthCode once a code is found, which opens Navigator.openLoginAuth and
 * finishes the activity. The URL arrives as the "url" argument from newInstance. The WebView is
 * resumed, paused and destroyed together with the fragment's lifecycle callbacks.
 */
package com.lornebex.reddit.dash.login;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.ui.ThemeUtil;

public class LoginWebViewFragment extends com.b.a.a.c_2 implements LoginCallbackView {

  private DashApplication app;
  private AccountManager2 accountManager;
  @Bind(R.id.webView)
  WebView webView;
  @Bind(R.id.webViewProgress)
  ProgressBar webViewProgressBar;
  private String url;

  public LoginWebViewFragment() {
    app = DashApplication.getInstance();
    accountManager = app.getUserRepository();
  }

  /**
   * Stores the URL in the arguments bundle under "url", the key that b(Bundle) reads back.
   */
  public static LoginWebViewFragment newInstance(String url) {
    LoginWebViewFragment loginWebViewFragment = new LoginWebViewFragment();

    Bundle args = new Bundle();
    args.putString("url", url);
    loginWebViewFragment.g(args);

    return loginWebViewFragment;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login_webview, container, false);
    ButterKnife.bind(this, view);

    // Redirects are checked when a page starts loading, before the redirected page has loaded.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ((OAuthCallbackPresenter) b).handleRedirect(url);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Example: at 30 a hidden bar becomes visible and shows 30; at 100 the progress is set and
        // the bar is hidden again, so it appears only during loads.
        if(newProgress < 100 && LoginWebViewFragment.this.webViewProgressBar.getVisibility() == View.GONE) {
          LoginWebViewFragment.this.webViewProgressBar.setVisibility(View.VISIBLE);
        }

        LoginWebViewFragment.this.webViewProgressBar.setProgress(newProgress);
        if(newProgress == 100) {
          LoginWebViewFragment.this.webViewProgressBar.setVisibility(View.GONE);
        }

      }
    });

    webView.setBackgroundColor(ThemeUtil.resolveAttrData(this.l(), R.attr.primaryBackgroundColor));
    // Cache, history and all cookies are removed so no earlier session carries into this sign-in.
    webView.clearCache(true);
    webView.clearHistory();
    CookieManager cookieManager = CookieManager.getInstance();
    // removeAllCookies exists from API 21; older versions use removeAllCookie instead.
    if(Build.VERSION.SDK_INT >= 21) {
      cookieManager.removeAllCookies(null);
    } else {
      cookieManager.removeAllCookie();
    }

    return view;
  }

  public OAuthCallbackPresenter createPresenter() {
    return new OAuthCallbackPresenter(accountManager, url);
  }

  @Override
  public com.b.a.a.d_2 h() {
    return createPresenter();
  }

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    e(true);

    // Without arguments there is no URL to authorize, so the activity is finished.
    Bundle intentBundle = this.j();
    if (intentBundle != null) {
      this.url = intentBundle.getString("url");
    } else {
      this.m().finish();
    }
  }

  @Override
  public void showAuthUrl(String authUrl) {

    webView.loadUrl(authUrl);
  }

  @Override
  public void showAuthCode(String authCode) {

    Navigator.openLoginAuth(l(), authCode);
    m().finish();
  }

  @Override
  public void w() {
    super.w();
    // webView is null before binding and after y() has destroyed it, which is why it is checked.
    if (webView != null) {
      webView.resumeTimers();
      webView.onResume();
    }
  }

  @Override
  public void x() {
    super.x();
    // pauseTimers affects every WebView in the process, so it is paired with resumeTimers in w().
    if (webView != null) {
      webView.onPause();
      webView.pauseTimers();
    }
  }

  @Override
  public void y() {
    // Destroyed and cleared before super.y(), so the later null checks skip it.
    if(webView != null) {
      webView.destroy();
      webView = null;
    }
    super.y();
  }

}
