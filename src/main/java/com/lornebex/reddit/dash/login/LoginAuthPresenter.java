/*
 * Turns an authorization URL into a signed-in account and reports the outcome to LoginAuthView.
 * authenticate exchanges the URL for an AccountModel through accountManager, then fetchUserAccount
 * stores it and initializes it through userService. Success posts an AccountHolder to the event
 * bus and calls initAdsHelper. A failure after an account was stored first clears its
 * subscriptions and logs it out, then calls loadAds whether or not that cleanup succeeds.
 */
package com.lornebex.reddit.dash.login;

import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.event.AccountHolder;
import com.lornebex.reddit.dash.data.model.AccountModel;

import d.l;

import net.dean.jraw.http.oauth.Credentials;

public class LoginAuthPresenter extends com.b.a.a.b_2<LoginAuthView> {
    org.greenrobot.eventbus.c_2 eventBus;
    AccountManager2 accountManager;
    SubscriptionManager userService;
    AccountModel account;
    private String url;
    private Credentials credentials;

    public LoginAuthPresenter(org.greenrobot.eventbus.c_2 aBus,
                              AccountManager2 aRepository,
                              SubscriptionManager aService,
                              final String aUrl) {
        eventBus = aBus;
        accountManager = aRepository;
        userService = aService;
        // Credentials are created once per presenter and reused for the code exchange.
        credentials = accountManager.createInstalledAppCredentials();
        url = aUrl;
    }

    /**
     * Stores the account before initialization starts, so the error path can tell that the
     * exchange already produced an account.
     */
    private d.d_2 fetchUserAccount(AccountModel accountModel) {
        account = accountModel;
        return userService.initializeAccount(account).b();
    }

    public void authenticate() {
        accountManager.authenticateWithCode(url, credentials)
            .a(new d.c.f() {
                @Override
                public Object a(Object o) {
                    return fetchUserAccount((AccountModel) o);
                }
            })
            .a().a(d.a.b.a_2.a())
            .b(d.g.a_2.b())
            .a(new d.c_2() {
                @Override
                public void a(l subscription) {}

                @Override
                public void a() {
                    // Posted before the view callback, whether or not b() is true.
                    eventBus.c(new AccountHolder(account));
                    if (LoginAuthPresenter.this.b()) {
                        LoginAuthPresenter.this.a().initAdsHelper();
                    }
                }

                @Override
                public void a(Throwable e) {
                    // Example: if fetchUserAccount never ran, account is null and loadAds is
                    // called directly. If initializeAccount fails, account is set, so the cleanup
                    // runs first.
                    if (account != null) {
                        // undo the partially completed login before reporting the failure
                        userService.clearAccountSubscriptions(account)
                            .b(accountManager.logoutAccount(account))
                            .a(d.a.b.a_2.a())
                            .b(d.g.a_2.b())
                            .a(new d.c_2() {
                                @Override
                                public void a(l subscription) {}

                                @Override
                                public void a() {
                                    if(LoginAuthPresenter.this.b()) {
                                        LoginAuthPresenter.this.a().loadAds();
                                    }
                                }

                                // A failed cleanup still reports the failure to the view, the same
                                // as a successful cleanup does.
                                @Override
                                public void a(Throwable e) {
                                    if(LoginAuthPresenter.this.b()) {
                                        LoginAuthPresenter.this.a().loadAds();
                                    }
                                }
                            });
                    } else if (LoginAuthPresenter.this.b()) {
                        LoginAuthPresenter.this.a().loadAds();
                    }
                }
            });
    }

}
