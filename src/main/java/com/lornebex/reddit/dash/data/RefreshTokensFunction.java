/*
 * Adapter used by ensureUserSession after a token refresh. It casts its argument to OAuthData and
 * returns AccountManager2.applyUserTokens for the account it was built with.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

import net.dean.jraw.http.oauth.OAuthData;

final class RefreshTokensFunction implements d.c.f {
    private final AccountModel model;

    private RefreshTokensFunction(AccountModel model) {
        this.model = model;
    }

    public static d.c.f create(AccountModel model) {
        return new RefreshTokensFunction(model);
    }

    @Override public Object a(Object o) {
        return AccountManager2.applyUserTokens(model, (OAuthData) o);
    }
}
