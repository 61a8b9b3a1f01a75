/*
 * Receives ProfilePresenter's output: showLoading before the account request, then showAccount,
 * showTrophies, or showError from either request.
 */
package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.base.MvpView;

import java.util.List;

import net.dean.jraw.models.Account;
import net.dean.jraw.models.Trophy;

/**
 * Interface for interacting with account profile screen.
 */
public interface ProfileView extends MvpView {

    void showLoading();

    void showTrophies(List<Trophy> trophies);

    void showAccount(Account account);

    void showError();
}
