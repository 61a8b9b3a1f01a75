/*
 * No-argument action built by applyUserTokens. When a runs, it calls AccountManager2.storeTokens,
 * which writes the refreshed access token and expiry onto the captured user account and saves it.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

import net.dean.jraw.http.oauth.OAuthData;

final class StoreTokensAction implements d.c.a_2 {
    private final AccountModel model;
    private final OAuthData data;

    private StoreTokensAction(AccountModel model, OAuthData data) {
        this.model = model;
        this.data = data;
    }

    public static d.c.a_2 create(AccountModel model, OAuthData data) {
        return new StoreTokensAction(model, data);
    }

    @Override public void a() {
        AccountManager2.storeTokens(model, data);
    }
}
