/*
 * Wraps AccountManager2.selectAccount for setCurrentAccount. call() makes the captured account
 * current, records its id as last used in settings, and returns the manager's result.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

final class SelectAccountCallable implements d.c.e_2 {
    private final AccountManager2 manager;
    private final AccountModel model;

    private SelectAccountCallable(AccountManager2 manager, AccountModel model) {
        this.manager = manager;
        this.model = model;
    }

    public static d.c.e_2 create(AccountManager2 manager, AccountModel model) {
        return new SelectAccountCallable(manager, model);
    }

    @Override public Object call() {
        return manager.selectAccount(model);
    }
}
