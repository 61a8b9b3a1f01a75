/*
 * Starts an installed-app OAuth login. It creates credentials from AccountManager2, builds the
 * authorization URL from them, and passes that URL as a string to openAuthPage on the LoginView
 * returned by a().
 */
package com.lornebex.reddit.dash.login;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;

import java.net.URL;

import net.dean.jraw.http.oauth.Credentials;

public class LoginPresenter extends BaseMvpPresenter<LoginView> {

    private Credentials credentials;
    private AccountManager2 accountManager;

    public LoginPresenter(AccountManager2 accountManager) {
        this.accountManager = accountManager;
    }

    public void startLogin() {
        credentials = accountManager.createInstalledAppCredentials();
        URL authUrl = accountManager.buildAuthorizationUrl(credentials);
        // The credentials and the URL are built even when b() is false. Only the view call depends
        // on it.
        if (b()) {
            a().openAuthPage(authUrl.toExternalForm());
        }
    }
}
