/*
 * Callback that is handed the AccountModel of an account that was removed.
 */
package com.lornebex.reddit.dash.main;

import com.lornebex.reddit.dash.data.model.AccountModel;

public interface AccountRemovedListener {

    void onAccountRemoved(AccountModel account);
}
