/*
 * Presenter for the OAuth callback screen. It shows the authorization URL given at construction to
 * each view passed to a(v). It forwards redirect URLs that contain a code parameter to the view.
 */
package com.lornebex.reddit.dash.login;

import com.lornebex.reddit.dash.data.AccountManager2;

import net.dean.jraw.http.oauth.Credentials;

public class OAuthCallbackPresenter extends com.b.a.a.b_2<LoginCallbackView> {

    private String authUrl;
    private Credentials credentials;
    private AccountManager2 accountManager;

    public OAuthCallbackPresenter(AccountManager2 accountManager, String authUrl) {
        this.accountManager = accountManager;
        credentials = accountManager.createInstalledAppCredentials();
        this.authUrl = authUrl;
    }

    @Override
    public void a(LoginCallbackView v) {
        super.a(v);
        // This runs after super.a(v). It calls showAuthUrl without checking b(), unlike
        // handleRedirect.
        a().showAuthUrl(authUrl);
    }

    public void handleRedirect(String redirectUrl) {
        // The whole redirect URL is passed on, not an extracted code. A URL without "code=" is
        // ignored, and a null one throws NullPointerException.
        if (redirectUrl.contains("code=")) {
            if (b()) {
                a().showAuthCode(redirectUrl);
            }
        }
    }
}
