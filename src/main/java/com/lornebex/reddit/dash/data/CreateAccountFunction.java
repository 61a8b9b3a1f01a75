/*
 * Adapter that casts its single argument to OAuthData and hands it to
 * AccountManager2.createAccount; authenticateWithCode uses it after the code exchange.
 */
package com.lornebex.reddit.dash.data;

import net.dean.jraw.http.oauth.OAuthData;

final class CreateAccountFunction implements d.c.f {
    private final AccountManager2 manager;

    private CreateAccountFunction(AccountManager2 manager) {
        this.manager = manager;
    }

    public static d.c.f create(AccountManager2 manager) {
        return new CreateAccountFunction(manager);
    }

    @Override public Object a(Object o) {
        return manager.createAccount((OAuthData) o);
    }
}
