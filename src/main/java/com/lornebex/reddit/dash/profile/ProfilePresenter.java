/*
 * Requests a user's account and trophies through RedditApi and hands the results to a ProfileView.
 * The two loads run independently, each with its own subscriber. Completion does nothing, and
 * results or errors reach the view only while b() is true. Only loadAccount calls showLoading
 * first. Both failures end in the same showError call, so the view cannot tell which request
 * failed.
 */
package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import java.util.List;

import net.dean.jraw.models.Account;
import net.dean.jraw.models.Trophy;

/**
 * Presenter that loads a user's account and trophies.
 */
public class ProfilePresenter extends BaseMvpPresenter<ProfileView> {

    /**
     * Set once at construction and used by both requests.
     */
    private String username;

    public ProfilePresenter(String username) {
        this.username = username;
    }

    public void loadAccount() {

        // showLoading is sent only while b() holds; the request below starts either way.
        if (b()) {
            a().showLoading();
        }
        RedditApi.getAccount(this.username)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<Account>() {
                    @Override
                    public void A_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        if (!ProfilePresenter.this.b()) {
                            return;
                        }
                        ProfilePresenter.this.a().showError();
                    }

                    @Override
                    public void a(Account account) {
                        if (!ProfilePresenter.this.b()) {
                            return;
                        }
                        ProfilePresenter.this.a().showAccount(account);
                    }
                });
    }

    public void loadTrophies() {

        // Unlike loadAccount, this sends no showLoading before the request.
        RedditApi.getTrophies(this.username)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<List<Trophy>>() {
                    @Override
                    public void A_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        if (!ProfilePresenter.this.b()) {
                            return;
                        }
                        ProfilePresenter.this.a().showError();
                    }

                    @Override
                    public void a(List<Trophy> trophies) {
                        if (!ProfilePresenter.this.b()) {
                            return;
                        }
                        ProfilePresenter.this.a().showTrophies(trophies);
                    }
                });
    }
}
