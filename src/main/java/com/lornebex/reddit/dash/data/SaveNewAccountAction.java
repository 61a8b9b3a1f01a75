/*
 * Carries the OAuthData from createAccount. When a is invoked, it casts its argument to d.k and
 * passes both to AccountManager2.saveNewAccount, which stores the account and hands it to that
 * subscriber.
 */
package com.lornebex.reddit.dash.data;

import net.dean.jraw.http.oauth.OAuthData;

final class SaveNewAccountAction implements d.e_2 {
    private final AccountManager2 manager;
    private final OAuthData data;

    private SaveNewAccountAction(AccountManager2 manager, OAuthData data) {
        this.manager = manager;
        this.data = data;
    }

    public static d.e_2 create(AccountManager2 manager, OAuthData data) {
        return new SaveNewAccountAction(manager, data);
    }

    @Override public void a(Object o) {
        manager.saveNewAccount(data, (d.k) o);
    }
}
