/*
 * Shows the choice between signing in through an external browser or through an in-app web view.
 * After the view is created the toolbar is set up and LoginPresenter.startLogin runs. The
 * presenter returns the authorization URL through openAuthPage, which attaches it to both buttons.
 * The external button opens the URL with Navigator and finishes the activity, while the internal
 * button hands it to the hosting LoginActivity to show the web view.
 */
package com.lornebex.reddit.dash.login;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpFragment;
import com.lornebex.reddit.dash.data.AccountManager2;

public class LoginFragment extends BaseMvpFragment implements LoginView {

  private DashApplication app;
  private AccountManager2 accountManager;
  @Bind(R.id.appBarLayout)
  AppBarLayout appBarLayout;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.loginExternal)
  View loginExternal;
  @Bind(R.id.loginInternal)
  View loginInternal;

  public LoginFragment() {
    app = DashApplication.getInstance();
    accountManager = app.getUserRepository();
  }

  /**
   * The cast requires m() to be a LoginActivity.
   */
  private void showLoginWebView(String url, View v) {
    ((LoginActivity)m()).showLoginWebView(url);
  }

  void openInExternalBrowser(String url, View v) {
    Navigator.openUri(l(), url);
    m().finish();
  }

  private void setupToolbar() {
    w activity = (w) m();
    activity.a(toolbar);
    activity.m_().a(true);
    activity.m_().a(R.string.title_activity_login);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_login;
  }

  public LoginPresenter createPresenter() {
    return new LoginPresenter(accountManager);
  }

  @Override
  public com.b.a.a.d_2 h() {
    return createPresenter();
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);

    setupToolbar();
    ((LoginPresenter) b).startLogin();
  }

  @Override public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    e(true);
    f(true);
  }

  @Override public void openAuthPage(final String authUrl) {
    // Both listeners capture authUrl, so a later openAuthPage call replaces them with listeners
    // for the newer URL.
    loginExternal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.lornebex.reddit.dash.login.LoginFragment.this.openInExternalBrowser(authUrl, v);
      }
    });
    loginInternal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.lornebex.reddit.dash.login.LoginFragment.this.showLoginWebView(authUrl, v);
      }
    });
  }

}
