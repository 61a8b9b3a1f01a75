/*
 * Hosts the login screens in the single R.id.fragment container. It starts with LoginFragment and
 * replaces it with a LoginWebViewFragment when showLoginWebView is called with the authorization
 * URL.
 */
package com.lornebex.reddit.dash.login;

import android.os.Bundle;
import android.support.v4.app.ae;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    private ae fragmentManager;

    public void showLoginWebView(String authUrl) {
        LoginWebViewFragment webViewFragment = LoginWebViewFragment.newInstance(authUrl);
        fragmentManager.a().b(R.id.fragment, webViewFragment).a();
    }

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_fragment);
        fragmentManager = g();
        // Runs only on a fresh start. With saved state the existing fragment is kept instead of a
        // second LoginFragment being added.
        if (savedState == null) {
            LoginFragment loginFragment = new LoginFragment();
            fragmentManager.a().b(R.id.fragment, loginFragment).a();
        }
    }
}
