/*
 * No-argument action built by AccountManager2.reauthorize. When a runs, it calls
 * saveUserlessTokens with the captured credentials, OAuthData and userless account, so the new
 * access token and expiry are written and saved. The credentials supply only their device id.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthData;

final class SaveUserlessTokensAction implements d.c.a_2 {
    private final Credentials credentials;
    private final OAuthData data;
    private final AccountModel model;

    private SaveUserlessTokensAction(Credentials credentials, OAuthData data, AccountModel model) {
        this.credentials = credentials;
        this.data = data;
        this.model = model;
    }

    public static d.c.a_2 create(Credentials credentials, OAuthData data, AccountModel model) {
        return new SaveUserlessTokensAction(credentials, data, model);
    }

    @Override public void a() {
        AccountManager2.saveUserlessTokens(credentials, data, model);
    }
}
