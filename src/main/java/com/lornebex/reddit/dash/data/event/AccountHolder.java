/*
 * Carries one AccountModel, set at construction and read back through getAccount; no method
 * changes it afterwards.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.model.AccountModel;

public class AccountHolder {
    private AccountModel account;

    public AccountHolder(AccountModel account) {
        this.account = account;
    }

    public AccountModel getAccount() {
        return account;
    }
}
