package com.lornebex.reddit.dash.main;

import com.lornebex.reddit.dash.data.model.AccountModel;

/**
 * As AccountSwitchPresenter calls them: showAccount shows the current account, loadAds refills
 * the account list.
 */
public interface AccountView extends com.b.a.a.e_2 {

    void showAccount(AccountModel account);

    void loadAds();
}
