/*
 * Completes a login from an authorization URL. The URL comes from an ACTION_VIEW intent's data or
 * from a "url" extra, is passed into a new LoginAuthPresenter, and authentication starts in
 * onStart. The presenter answers through the LoginAuthView methods: loadAds after a failure shows
 * a login error toast and finishes, and initAdsHelper after success finishes.
 */
package com.lornebex.reddit.dash.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpActivity;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionManager;

public class LoginAuthActivity extends BaseMvpActivity implements LoginAuthView {

    private String url;
    private DashApplication app2;
    private org.greenrobot.eventbus.c_2 eventBus;
    private AccountManager2 dataManager2;
    private SubscriptionManager userService;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    public LoginAuthActivity() {
        app2 = DashApplication.getInstance();
        eventBus = app2.getBus();
        dataManager2 = app2.getUserRepository();
        userService = app2.getSubscriptionManager();
    }

    @Override
    public com.b.a.a.d_2 h() {
        return createPresenter();
    }

    /**
     * url is copied into the presenter here, so it must already be read from the intent when the
     * presenter is created; a later change to url does not reach an existing presenter.
     */
    public LoginAuthPresenter createPresenter() {
        return new LoginAuthPresenter(eventBus, dataManager2, userService, url);
    }

    /**
     * Because super is not called, back never finishes the activity while the login is in
     * progress.
     */
    @Override
    public void onBackPressed() {
      // disable backpress during authentication
    }

    @Override
    protected boolean isAdSupported() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedState) {
        // get the authorization code
        Intent intent = this.getIntent();
        Bundle intentBundle = intent.getExtras();
        String action = intent.getAction();
        // A VIEW intent carries the full URL as its data, other launches pass it under the "url"
        // key, and a launch with neither finishes the activity.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            url = data.toString();
        } else if (intentBundle != null) {
            url = intentBundle.getString("url");
        } else {
            finish();
        }

        super.onCreate(savedState);
        // no transition animation
        this.overridePendingTransition(0, 0);
        com.lornebex.reddit.dash.login.LoginAuthActivity.this.setContentView(R.layout.activity_login_auth);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        // authenticate runs on every start, including a return from the background, not only the
        // first one.
        super.onStart();

        ((LoginAuthPresenter) this.n_3).authenticate();
    }

    @Override
    public void loadAds() {

        e.a.a_2.a("Login failed");
        // LENGTH_LONG keeps the error visible after finish has closed this screen.
        Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
        com.lornebex.reddit.dash.login.LoginAuthActivity.this.finish();
    }

    @Override
    public void initAdsHelper() {

        e.a.a_2.a("Login successful");
        com.lornebex.reddit.dash.login.LoginAuthActivity.this.finish();
    }
}
