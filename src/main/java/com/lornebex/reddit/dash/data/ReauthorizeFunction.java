/*
 * Adapter used by ensureUserlessSession after easyAuth. It keeps the userless credentials and
 * account, casts its argument to OAuthData, and returns AccountManager2.reauthorize, which
 * authenticates the client and saves the userless tokens.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthData;

final class ReauthorizeFunction implements d.c.f {
    private final Credentials credentials;
    private final AccountModel model;

    private ReauthorizeFunction(Credentials credentials, AccountModel model) {
        this.credentials = credentials;
        this.model = model;
    }

    public static d.c.f create(Credentials credentials, AccountModel model) {
        return new ReauthorizeFunction(credentials, model);
    }

    @Override public Object a(Object o) {
        return AccountManager2.reauthorize(credentials, model, (OAuthData) o);
    }
}
