/*
 * Connects an AccountView to the account and subscription managers. Each switch, removal or added
 * login is turned into a task and passed to run, and showCurrentAccount follows when the task
 * completes. That method always hands eventBus.c an AccountFlag. When b() is true it also gives
 * a() the manager's current account and calls loadAds. The presenter passes itself to eventBus.a
 * on attach and to eventBus.b on detach.
 */
package com.lornebex.reddit.dash.main;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.event.AccountFlag;
import com.lornebex.reddit.dash.data.event.AccountHolder;
import com.lornebex.reddit.dash.data.model.AccountModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Switches and removes accounts for the main screen. Every finished switch is announced with an
 * AccountFlag, whose flag is set when the account has just logged in.
 */
public class AccountSwitchPresenter extends com.b.a.a.b_2<AccountView> {

    private final org.greenrobot.eventbus.c_2 eventBus;
    private final AccountManager2 accountManager;
    private final SubscriptionManager subscriptionManager;
    /**
     * Read once at construction; only the app version setting is used.
     */
    private final AppSettings settings = DashApplication.getInstance().getPrefs();

    public AccountSwitchPresenter(org.greenrobot.eventbus.c_2 eventBus, AccountManager2 accountManager,
                                  SubscriptionManager subscriptionManager) {
        this.eventBus = eventBus;
        this.accountManager = accountManager;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public void attachView(AccountView view) {
        super.attachView(view);
        eventBus.a(this);
        // First start: the logged-out account gets reddit's default subreddits.
        if (settings.getAppVersion() == -1) {
            // Writing 1 before the task runs means initialization is attempted once, even if the
            // task fails or the app closes first.
            settings.setAppVersion(1);
            // Nothing follows the initialization, so done is an empty runnable.
            run(subscriptionManager.initializeCurrentAccount(), () -> { });
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        eventBus.b(this);
    }

    public void switchAccount(AccountModel account) {
        // A switch chosen by the user is announced with the added flag false.
        switchAccount(account, false);
    }

    private void switchAccount(AccountModel account, boolean added) {
        // ensureSession(account) is called right away to build its task, before the
        // current-account task runs. The two tasks are joined with a, and showCurrentAccount
        // follows even if either fails.
        run(accountManager.setCurrentAccount(account).a(accountManager.ensureSession(account)),
                () -> showCurrentAccount(account, added));
    }

    public void removeAccount(AccountModel account) {
        // Subscriptions are cleared before logout in the same chain. Afterwards the manager's new
        // current account is announced, not the removed one.
        run(subscriptionManager.clearAccountSubscriptions(account).a(accountManager.logoutAccount(account)),
                () -> showCurrentAccount(accountManager.getCurrentAccount(), false));
    }

    /**
     * A login finished: the new account becomes the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountAdded(AccountHolder holder) {
        // Passing true marks the AccountFlag as a fresh login.
        switchAccount(holder.getAccount(), true);
    }

    /**
     * Runs the task off the main thread; then, failed or not, done runs on the main thread.
     */
    private void run(d.a_2 task, Runnable done) {
        task.a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a(d.l subscription) {
                    }

                    @Override
                    public void a() {
                        // On success and on failure alike, done runs, so the screen is always
                        // refreshed to whatever account is current.
                        done.run();
                    }

                    @Override
                    public void a(Throwable error) {
                        e.a.a_2.a("Account change failed: %s", error.getMessage());
                        done.run();
                    }
                });
    }

    private void showCurrentAccount(AccountModel announced, boolean added) {
        AccountModel current = accountManager.getCurrentAccount();
        // The flag carries the announced account and the added flag. The view below is given the
        // current account read above.
        eventBus.c(new AccountFlag(announced, added));
        if (b()) {
            a().showAccount(current);
            a().loadAds();
        }
    }
}
