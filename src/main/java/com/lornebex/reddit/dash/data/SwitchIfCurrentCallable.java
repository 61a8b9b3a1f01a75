/*
 * First step given to logoutAccount. call() returns AccountManager2.switchIfCurrent, which selects
 * the userless account only when the captured account is the current one, and otherwise returns
 * d.a_2.a().
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.model.AccountModel;

final class SwitchIfCurrentCallable implements d.c.e_2 {
    private final AccountManager2 manager;
    private final AccountModel model;

    private SwitchIfCurrentCallable(AccountManager2 manager, AccountModel model) {
        this.manager = manager;
        this.model = model;
    }

    public static d.c.e_2 create(AccountManager2 manager, AccountModel model) {
        return new SwitchIfCurrentCallable(manager, model);
    }

    @Override public Object call() {
        return manager.switchIfCurrent(model);
    }
}
