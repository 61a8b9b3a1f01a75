/*
 * Hosts the main screen: a SubscriptionFragment on a fresh start, a navigation drawer whose header
 * lists accounts, and a second drawer on the end side. onCreate builds the navigation drawer
 * first, because the account drawer builder and every header lookup need it. restart wires the
 * header and the account list, and buildDrawerItems fills the menu from the login state. Drawer
 * clicks are routed by numeric identifier in onDrawerItemClick. Account rows either switch
 * accounts or remove them through n_3 cast to AccountSwitchPresenter.
 */
package com.lornebex.reddit.dash.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpActivity;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.profile.GoToUserDialogFragment;
import com.lornebex.reddit.dash.subscription.SubscriptionFragment;
import com.lornebex.reddit.dash.ui.Callback;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.ui.VisibilityAnimator;
import com.lornebex.reddit.dash.views.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.d.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Main activity hosting the subscription list, the navigation drawer and the account drawer.
 */
public class MainActivity extends BaseMvpActivity implements AccountView, DrawerHost, AccountRemovedListener {

    /**
     * Package-private so that AccountViewHolder can reach it through adapter.activity. It is null
     * until buildNavigationDrawer runs in onCreate.
     */
    com.mikepenz.materialdrawer.c_2 navigationDrawer;

    /**
     * Returned by getDrawer. It is built after navigationDrawer because its builder is given that
     * drawer.
     */
    private com.mikepenz.materialdrawer.c_2 accountDrawer;

    private TextView accountNameView;
    private ImageView accountSwitcher;
    private View accountsArea;
    private RecyclerView accountsList;

    /**
     * Last value seen by onAdsRemovedChanged; false until the first call. It is kept so that
     * buildDrawerItems can re-run that method after rebuilding the items.
     */
    private boolean premium = false;

    private View headerView;
    /**
     * Package-private so that row holders can call callOnClick on it, which runs
     * toggleAccountsArea just as a tap on the header does.
     */
    View drawerHeader;
    /**
     * True while the accounts area is shown. Only toggleAccountsArea flips it, and restart resets
     * it to false.
     */
    private boolean accountsExpanded;
    private AccountsAdapter accountsAdapter;
    /**
     * Set only when onCreate runs without saved state. After a recreation it stays null, so
     * onBackPressed falls through to super.
     */
    private Fragment currentFragment;

    private ae fragmentManager;


    /**
     * Field initializers run at construction, before onCreate, in declaration order. application
     * must therefore come first, because the three fields below read from it.
     */
    private DashApplication application = DashApplication.getInstance();
    private org.greenrobot.eventbus.c_2 eventBus = application.getBus();
    AccountManager2 accountManager = application.getUserRepository();
    private SubscriptionManager preferenceStore = application.getSubscriptionManager();

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        overridePendingTransition(0, R.anim.hold);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        setAdsEnabled(false);
        buildNavigationDrawer();
        buildAccountDrawer();
        fragmentManager = g();

        // Runs on a fresh start only. The new SubscriptionFragment receives the launch intent's
        // extras and is placed in R.id.fragment. After a recreation nothing is added here and
        // currentFragment stays null.
        if (inState == null) {
            currentFragment = new SubscriptionFragment();
            currentFragment.g(getIntent().getExtras());
            fragmentManager.a().b(R.id.fragment, currentFragment).a();
        }

        // Started on every creation. onDestroy stops it only when MailCheckPolicy.keepRunning() is
        // false, so with that policy set the check outlives the activity.
        application.startMailCheck();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!MailCheckPolicy.keepRunning()) {
            application.stopMailCheck();
        }
    }

    /**
     * Builds a new AccountSwitchPresenter from the application's event bus, account manager and
     * subscription manager. h() calls this, so every h() call gets a fresh instance.
     */
    public AccountSwitchPresenter initBilling() {
        return new AccountSwitchPresenter(eventBus, accountManager, preferenceStore);
    }

    @Override
    public com.b.a.a.d_2 h() {
        return initBilling();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }

    @Override
    public void onAccountRemoved(AccountModel account) {
        // callOnClick runs toggleAccountsArea, flipping the accounts area as a header tap would.
        // This happens before the removal is passed on through n_3.
        drawerHeader.callOnClick();

        navigationDrawer.c();
        ((AccountSwitchPresenter) n_3).removeAccount(account);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        navigationDrawer.a(this, toolbar, true);
    }

    @Override
    protected void onAdsRemovedChanged(boolean removed) {
        // Recorded even before the drawer is built, so the first buildDrawerItems run applies it.
        premium = removed;
        // navigationDrawer is null until buildNavigationDrawer runs, so an early call only records
        // premium.
        if (navigationDrawer != null) {
            // The remove-ads item (identifier 7000) is added only while ads are not removed and
            // b(7000L) returns null. A true value adds nothing and takes nothing out in this
            // method.
            if (!removed && navigationDrawer.b(7000L) == null) {
                Drawable remove = aj.a().a(this, R.drawable.ic_remove_ads);
                remove = android.support.v4.c.a.a_2.f(remove);
                android.support.v4.c.a.a_2.a(remove, ThemeUtil.resolveAttrData(this, R.attr.textColorSecondary));
                // The new item is passed together with a(8000L), which uses the settings
                // identifier, as the second argument.
                navigationDrawer.a(
                        new com.mikepenz.materialdrawer.d.l().a(R.string.remove_ads).a(remove).c(false).a(7000L),
                        navigationDrawer.a(8000L)
                );
            }
        }
    }

    private void startAddAccount(View view) {
        // This uses the same header toggle and navigationDrawer.c() call as account rows, and both
        // happen before Navigator.openLogin.
        drawerHeader.callOnClick();
        navigationDrawer.c();
        Navigator.openLogin(this);
    }

    @Override
    public void loadAds() {
        // Builds a fresh list on each call: all user accounts first, then the userless account
        // appended last. The adapter therefore gets at least one row even when there are no user
        // accounts.
        List<AccountModel> accounts = new ArrayList<>();
        accounts.addAll(accountManager.getUserAccounts());
        accounts.add(accountManager.getUserlessAccount());
        // The adapter keeps this list object itself instead of copying it.
        accountsAdapter.setAccounts(accounts);
    }

    private void buildNavigationDrawer() {
        navigationDrawer = new com.mikepenz.materialdrawer.h()
                .a(this)
                .c(R.layout.drawer_header)
                .b(true)
                .e(50)
                .d(-1)
                .e();

        // restart reads the drawer's header view, so it must follow the builder. restart also
        // calls showAccount, which already runs buildDrawerItems, so the items are built there and
        // again on the next line.
        restart();
        buildDrawerItems();
        // Every item click goes to onDrawerItemClick with its view, position and item.
        navigationDrawer.a((view, position, drawerItem) -> onDrawerItemClick(view, position, drawerItem));

    }

    private void buildAccountDrawer() {
        // This drawer opens from Gravity.END and receives navigationDrawer in its final builder
        // call, so buildNavigationDrawer has to run first, as onCreate orders it.
        accountDrawer = new com.mikepenz.materialdrawer.h()
                .a(this)
                .b(Gravity.END)
                .a(false)
                .a(navigationDrawer);
    }

    private void restart() {
        // Reset before the visibility check below, so after restart that check always takes the
        // GONE branch.
        accountsExpanded = false;
        // Every header lookup below searches the view returned by navigationDrawer.g().
        headerView = navigationDrawer.g();

        drawerHeader = ButterKnife.findById(headerView, R.id.drawerHeader);
        accountNameView = (TextView) ButterKnife.findById(headerView, R.id.drawer_account_name);
        accountSwitcher = (ImageView) ButterKnife.findById(headerView, R.id.drawer_account_switcher);
        accountsArea = ButterKnife.findById(headerView, R.id.accountsArea);
        accountsList = (RecyclerView) ButterKnife.findById(headerView, R.id.accounts);
        // showAccount shows the current account's name and also rebuilds the drawer items.
        showAccount(accountManager.getCurrentAccount());

        // Builds the dropdown arrow with sizes taken from dimension resources. toggleAccountsArea
        // later rotates the ImageView that shows it.
        Drawable accountSwitcherDrawable = new com.mikepenz.iconics.b_2(this, com.mikepenz.materialdrawer.b.b_2.mdf_arrow_drop_down)
                .h(R.dimen.material_drawer_account_header_dropdown)
                .e(R.dimen.material_drawer_account_header_dropdown_padding)
                .a(-1);

        accountSwitcher.setImageDrawable(accountSwitcherDrawable);

        if (accountsExpanded) {
            accountsArea.setVisibility(View.VISIBLE);
        } else {
            accountsArea.setVisibility(View.GONE);
        }

        // Header taps and programmatic callOnClick calls both end in toggleAccountsArea.
        drawerHeader.setOnClickListener(view -> toggleAccountsArea(view));
        ButterKnife.findById(headerView, R.id.addAccount).setOnClickListener(view -> startAddAccount(view));

        // A new adapter is created on every restart, and loadAds then fills it.
        accountsAdapter = new AccountsAdapter(this);
        accountsList.setItemAnimator(null);
        accountsList.setLayoutManager(new LinearLayoutManager(this));
        accountsList.setAdapter(accountsAdapter);
        loadAds();
    }

    /**
     * Acts on the current state and only then flips the flag. When collapsed (false), it shows the
     * area, turns the arrow to 180 degrees and sets the flag to true. A second call hides the
     * area, turns the arrow back to 0 and sets the flag to false.
     */
    private void toggleAccountsArea(View view) {
        if (accountsExpanded) {
            VisibilityAnimator.hide(accountsArea);
            accountSwitcher.animate().rotation(0).start();
        } else {
            VisibilityAnimator.show(accountsArea);
            accountSwitcher.animate().rotation(180).start();
        }
        accountsExpanded = !accountsExpanded;
    }

    @Override
    public void showAccount(AccountModel account) {
        // Type 0 is shown as logged out; any other type shows the account's identifier.
        if (account.getType() == 0) {
            accountNameView.setText(R.string.logged_out);
        } else {
            accountNameView.setText(account.getIdentifier());
        }
        // This rebuilds the menu, but buildDrawerItems reads accountManager.isLoggedIn(), not the
        // account passed here.
        buildDrawerItems();
    }

    private void buildDrawerItems() {
        // One icon object, built with a blank character, is shared by every profile and inbox
        // sub-item.
        com.mikepenz.iconics.b_2 iicon18 = new com.mikepenz.iconics.b_2(this, ' ');

        Drawable profileDrawable = aj.a().a(this, R.drawable.ic_profile);
        profileDrawable = android.support.v4.c.a.a_2.f(profileDrawable);

        Drawable inbox = aj.a().a(this, R.drawable.ic_messages);
        inbox = android.support.v4.c.a.a_2.f(inbox);

        Drawable submit = aj.a().a(this, R.drawable.ic_submit);
        submit = android.support.v4.c.a.a_2.f(submit);

        Drawable browse = aj.a().a(this, R.drawable.ic_browser);
        browse = android.support.v4.c.a.a_2.f(browse);

        Drawable goToUser = aj.a().a(this, R.drawable.ic_profile);
        goToUser = android.support.v4.c.a.a_2.f(goToUser);

        Drawable settings = aj.a().a(this, R.drawable.ic_settings);
        settings = android.support.v4.c.a.a_2.f(settings);

        // The resolved textColorSecondary attribute. The same value goes to all six icons and to
        // each expandable item's b() call.
        int themeColor = ThemeUtil.resolveAttrData(this, R.attr.textColorSecondary);

        android.support.v4.c.a.a_2.a(profileDrawable, themeColor);
        android.support.v4.c.a.a_2.a(inbox, themeColor);
        android.support.v4.c.a.a_2.a(submit, themeColor);
        android.support.v4.c.a.a_2.a(browse, themeColor);
        android.support.v4.c.a.a_2.a(goToUser, themeColor);
        android.support.v4.c.a.a_2.a(settings, themeColor);

        navigationDrawer.i();

        // Profile, inbox and submit entries are added only while isLoggedIn() is true. Discover,
        // go-to-user and settings are added either way.
        if (accountManager.isLoggedIn()) {
            // These identifiers must match the branches in onDrawerItemClick: 1000 and 2000 for
            // the section headers, 1001 to 1008 and 2001 to 2006 for their sub-items, and 4000 for
            // submit. Changing one here means changing the matching branch there.
            navigationDrawer.a(
                    new ExpandableDrawerItem(navigationDrawer)
                            .a(R.string.profile)
                            .a(profileDrawable)
                            .d(true)
                            .b(themeColor)
                            .c(false)
                            .a(1000L)
                            .a(
                                    new o().a(R.string.profile_overview).a(iicon18).c(false).a(1001L),
                                    new o().a(R.string.profile_comments).a(iicon18).c(false).a(1002L),
                                    new o().a(R.string.profile_submitted).a(iicon18).c(false).a(1003L),
                                    new o().a(R.string.profile_gilded).a(iicon18).c(false).a(1004L),
                                    new o().a(R.string.profile_upvoted).a(iicon18).c(false).a(1005L),
                                    new o().a(R.string.profile_downvoted).a(iicon18).c(false).a(1006L),
                                    new o().a(R.string.profile_hidden).a(iicon18).c(false).a(1007L),
                                    new o().a(R.string.profile_saved).a(iicon18).c(false).a(1008L)
                            ),
                    new ExpandableDrawerItem(navigationDrawer)
                            .a(R.string.inbox)
                            .a(inbox)
                            .d(true)
                            .b(themeColor)
                            .c(false)
                            .a(2000L)
                            .a(
                                    new o().a(R.string.inbox_unread).a(iicon18).c(false).a(2001L),
                                    new o().a(R.string.inbox_messages).a(iicon18).c(false).a(2002L),
                                    new o().a(R.string.inbox_sent).a(iicon18).c(false).a(2003L),
                                    new o().a(R.string.inbox_comment_replies).a(iicon18).c(false).a(2004L),
                                    new o().a(R.string.inbox_post_replies).a(iicon18).c(false).a(2005L),
                                    new o().a(R.string.inbox_username_mentions).a(iicon18).c(false).a(2006L)
                            ),
                    new com.mikepenz.materialdrawer.d.l().a(R.string.submit).a(submit).c(false).a(4000L)
            );
        }

        // These are added after the logged-in entries, so they come below them. Settings keeps
        // identifier 8000, which onAdsRemovedChanged uses when it adds item 7000.
        navigationDrawer.a(
                new com.mikepenz.materialdrawer.d.l().a(R.string.discover).a(browse).c(false).a(5000L),
                new com.mikepenz.materialdrawer.d.l().a(R.string.go_to_user).a(goToUser).c(false).a(6000L),
                new com.mikepenz.materialdrawer.d.i(),
                new com.mikepenz.materialdrawer.d.l().a(R.string.settings).a(settings).c(false).a(8000L)

        );

        // Re-applies the remembered premium flag after every rebuild, so item 7000 can be added
        // again while ads are not removed.
        onAdsRemovedChanged(premium);
    }

    @Override
    public com.mikepenz.materialdrawer.c_2 getDrawer() {
        // Returns the end-side accountDrawer, not navigationDrawer.
        return accountDrawer;
    }

    final void closeDrawer() {
        // closeDrawer and closeNavigationDrawer have identical bodies. The delayed closes in
        // onDrawerItemClick use them.
        navigationDrawer.c();
    }

    final void closeNavigationDrawer() {
        navigationDrawer.c();
    }

    @Override
    public void onBackPressed() {
        // The checks run in order: navigationDrawer, then accountDrawer, then the fragment. A
        // current fragment that implements Callback gets onDone instead of super.onBackPressed.
        // The default back handling runs only when neither drawer's d() is true and no such
        // fragment exists.
        if (navigationDrawer.d()) {
            navigationDrawer.c();
        } else if (accountDrawer.d()) {
            accountDrawer.c();
        } else {

            if (currentFragment != null && currentFragment instanceof Callback) {
                ((Callback) currentFragment).onDone();
            } else {
                super.onBackPressed();
            }
        }
    }

    final boolean onDrawerItemClick(View view, int position, com.mikepenz.materialdrawer.d.a.a_2 item) {

        // Maps identifiers to screens. Profile sub-items 1001 to 1008 pass 2 to 9 to openProfile,
        // which is the identifier minus 999; for example, 1005 gives 6. Inbox sub-items 2001 to
        // 2006 pass 2 to 7 to openInbox, which is the identifier minus 1999. The 2000 header
        // itself opens inbox section 1. An identifier with no branch does nothing.
        long identifier = item.i();

        // profile
        if (identifier == 1000) {
            // The profile header also opens the user profile. closeNavigationDrawer is posted to
            // the current thread's looper and runs 50 ms later, after the navigation call has been
            // made.
            new Handler().postDelayed(() -> closeNavigationDrawer(), 50);
            Navigator.openUserProfile(this, accountManager.getCurrentAccount().getIdentifier());
        } else if (identifier == 1001) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 2);
        } else if (identifier == 1002) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 3);
        } else if (identifier == 1003) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 4);
        } else if (identifier == 1004) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 5);
        } else if (identifier == 1005) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 6);
        } else if (identifier == 1006) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 7);
        } else if (identifier == 1007) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 8);
        } else if (identifier == 1008) {
            Navigator.openProfile(this, accountManager.getCurrentAccount().getIdentifier(), 9);

            // inbox
        } else if (identifier == 2000) {
            // The same delayed close as the profile header, this time through closeDrawer.
            new Handler().postDelayed(() -> closeDrawer(), 50);
            Navigator.openInbox(this, 1);
        } else if (identifier == 2001) {
            Navigator.openInbox(this, 2);
        } else if (identifier == 2002) {
            Navigator.openInbox(this, 3);
        } else if (identifier == 2003) {
            Navigator.openInbox(this, 4);
        } else if (identifier == 2004) {
            Navigator.openInbox(this, 5);
        } else if (identifier == 2005) {
            Navigator.openInbox(this, 6);
        } else if (identifier == 2006) {
            Navigator.openInbox(this, 7);
          // submit
        } else if (identifier == 4000) {
            Navigator.openNewSubmission(this);
          // discover
        } else if (identifier == 5000) {
            Navigator.openDiscover(this);
            // go to user
        } else if (identifier == 6000) {
            // Shown with the tag "dialog", the same tag the remove-account dialog uses.
            GoToUserDialogFragment.newInstance().a(g(), "dialog");
            // remove ads
        } else if (identifier == 7000) {
            launchPurchaseFlow();
            // settings
        } else if (identifier == 8000) {
            Navigator.openSettings(this);
        }
        // Returns false for every identifier.
        return false;
    }

    /**
     * Lists the accounts in the header's RecyclerView. Its activity field gives the holders access
     * to the drawers, the account manager and n_3.
     */
    class AccountsAdapter extends cv<du> {
        /**
         * Starts empty, so there are no rows until loadAds calls setAccounts.
         */
        private List<AccountModel> accounts = new ArrayList<>();
        final MainActivity activity;

        public AccountsAdapter(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Every holder that b() creates is an AccountViewHolder or its subclass UserViewHolder, so
         * this cast holds.
         */
        @Override
        public void a(du holder, int position) {
            ((AccountViewHolder) holder).setAccount(accounts.get(position));
        }

        public void setAccounts(List<AccountModel> accounts) {
            // The caller's list is kept by reference, and y_() runs after the swap.
            this.accounts = accounts;
            y_();
        }

        @Override
        public du b(ViewGroup parent, int viewType) {
            du holder = null;
            // View type 1, which c() returns for accounts of type 0, gets the userless layout with
            // a plain AccountViewHolder. Every other row gets the user layout with a
            // UserViewHolder, which adds a name and a remove button.
            if (viewType == 1) {
                holder = new AccountViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account_userless, parent, false));
            } else {
                holder = new UserViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account_user, parent, false));
            }
            return holder;
        }

        @Override
        public int c(int position) {
            // An account of type 0, the same type that showAccount shows as logged out, maps to
            // view type 1. All other accounts map to 0.
            int type = 0;
            if (accounts.get(position).getType() == 0) {
                type = 1;
            }
            return type;
        }

        @Override
        public int z_() {
            return accounts.size();
        }

        class UserViewHolder extends AccountViewHolder {

            @Bind(R.id.username)
            TextView username;

            @Bind(R.id.remove)
            View remove;

            public UserViewHolder(AccountsAdapter accountsAdapter, View itemView) {
                super(accountsAdapter, itemView);
            }

            private void showRemoveDialog(AccountModel account, View view) {
                // The dialog receives both the account and the hosting activity, and is shown with
                // the tag "dialog".
                RemoveAccountDialog.newInstance(account, activity)
                        .a(activity.g(), "dialog");
            }

            @Override
            public void setAccount(AccountModel account) {
                super.setAccount(account);
                username.setText(account.getIdentifier());
                // Set again on every bind, so the listener always acts on the account this row
                // currently shows.
                remove.setOnClickListener(view -> showRemoveDialog(account, view));
            }
        }
    }

    /**
     * Row holder for any account. It remembers the bound account and handles taps on the whole
     * row.
     */
    class AccountViewHolder extends du implements View.OnClickListener {

        final AccountsAdapter adapter;

        private AccountModel account;

        public AccountViewHolder(AccountsAdapter accountsAdapter, View itemView) {
            super(itemView);
            this.adapter = accountsAdapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setAccount(AccountModel account) {
            this.account = account;
        }

        @Override
        public void onClick(View view) {
            // A tap toggles the accounts area through the header and calls navigationDrawer.c(). A
            // switch is requested only when the tapped account is not equal to the current one, so
            // tapping the active account changes nothing further.
            adapter.activity.drawerHeader.callOnClick();
            adapter.activity.navigationDrawer.c();
            if (!adapter.activity.accountManager.getCurrentAccount().equals(account)) {
                ((AccountSwitchPresenter) adapter.activity.n_3).switchAccount(account);
            }
        }
    }
}
