/*
 * Pairs an AccountModel with a boolean that is false unless the two-argument constructor sets it;
 * neither value changes after construction.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.model.AccountModel;

public class AccountFlag {
    private AccountModel account;
    private boolean enabled;

    public AccountFlag(AccountModel account) {
        this(account, false);
    }

    public AccountFlag(AccountModel account, boolean enabled) {
        this.account = account;
        this.enabled = enabled;
    }

    /**
     * Returns the boolean flag set at construction, not the AccountModel.
     */
    public boolean getAccount() {
        return enabled;
    }
}
