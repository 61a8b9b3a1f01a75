/*
 * Runs the submission listing screen and acts as the view its SubscriptionListingPresenter reports
 * to. Setup takes the subscription from a "subreddit" argument when one is given, else from
 * SubscriptionManager, and builds the toolbar, hide-viewed button, filter snackbar and a sidebar
 * view placed in the host's drawer. Presenter callbacks then fill that sidebar with one of three
 * sections (subreddit details, multireddit members or an error text) and handle moderators,
 * subscribe failures, titles and hidden items. onResume applies vote and save values read from the
 * event bus, onFilter drops newly filtered items, and onStart re-applies settings flagged as
 * changed.
 */
package com.lornebex.reddit.dash.subscription;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.bl;
import android.support.v7.a.w;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.ProgressDialogFragment;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment2;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.SubscriptionType;
import com.lornebex.reddit.dash.data.event.EmptyHolder;
import com.lornebex.reddit.dash.data.event.ItemFlag;
import com.lornebex.reddit.dash.data.event.SubmissionFlag;
import com.lornebex.reddit.dash.data.event.VoteHolder;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.main.DrawerHost;
import com.lornebex.reddit.dash.subscription.dialog.ExitCallback;
import com.lornebex.reddit.dash.subscription.dialog.ExitDialog;
import com.lornebex.reddit.dash.subscription.dialog.FilterCallback;
import com.lornebex.reddit.dash.subscription.dialog.FilterDialog;
import com.lornebex.reddit.dash.subscription.dialog.ModeratorsDialog;
import com.lornebex.reddit.dash.subscription.dialog.RateAppDialog;
import com.lornebex.reddit.dash.subscription.dialog.SubscribeDialog;
import com.lornebex.reddit.dash.subscription.navigation.SubscriptionBottomSheetFragment;
import com.lornebex.reddit.dash.subscription.search.SearchDialogFragment;
import com.lornebex.reddit.dash.subscription.submission.SubmissionCardStyle;
import com.lornebex.reddit.dash.ui.Callback;
import com.lornebex.reddit.dash.ui.HtmlUtils;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.Refreshable;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.HtmlTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.models.MultiSubreddit;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.UserRecord;
import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.TimePeriod;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionFragment extends BaseListingFragment2<SubmissionItem, SubscriptionView<SubmissionItem>, SubscriptionListingPresenter> implements bl, Callback, ExitCallback, FilterCallback, SubscriptionView<SubmissionItem> {

    /**
     * Shared services taken from DashApplication in the constructor; none of these fields is
     * reassigned afterwards.
     */
    private DashApplication application;
    private org.greenrobot.eventbus.EventBus eventBus;
    private RedditClient redditClient;
    private ImageLoader imageLoader;
    private AccountManager2 accountSession;
    private SubscriptionManager subscriptionHolder;
    private AppSettings preferences;
    private FilterManager submissionFilter;

    /**
     * Current card layout: read from preferences in onCreate and again in each onStart, and
     * changed by setCardStyle, which also writes it back to preferences.
     */
    private SubmissionCardStyle cardStyle;
    /**
     * Set only from the "subreddit" argument in onCreate. Non-null means this screen shows one
     * fixed subreddit, which changes the toolbar setup, the flag given to the presenter and the
     * first subscription set in onViewCreated.
     */
    private String subredditName;
    /**
     * Indefinite filter notice built in onViewCreated; showSubscription, showFilteredCount and
     * onFiltersApplied all call into it, so they rely on the view having been created.
     */
    private Snackbar snackbar;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private boolean pendingDialog;
    /**
     * Inflated once per onViewCreated and handed to the drawer; every sidebar method looks its
     * children up by id in this view, so all of them need onViewCreated to have run.
     */
    View sidebarView;
    private SubscriptionBottomSheetFragment bottomSheet;

    /**
     * Pulls every dependency from the application singleton at construction, so the fragment needs
     * no constructor arguments.
     */
    public SubscriptionFragment() {
        this.application = DashApplication.getInstance();
        this.eventBus = application.getBus();
        this.redditClient = application.getRedditClient();
        this.imageLoader = application.getImageLoader();
        this.accountSession = application.getUserRepository();
        this.subscriptionHolder = application.getSubscriptionManager();
        this.preferences = application.getPrefs();
        this.submissionFilter = application.getFilterManager();
        // Set by showAppSubredditPrompt and consumed in onStart, so the dialog is only shown
        // while the fragment is started.
        this.pendingDialog = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listing_toolbar;
    }

    @Override
    protected ListingAdapter createAdapter() {
        // cardStyle is read in onCreate, so it is set before the adapter is built.
        return new SubmissionAdapter(l(), cardStyle, presenter);
    }

    @Override
    public void a(Menu menu) {
        super.a(menu);

        // Ticks the menu entry matching the stored style; the switch has no default branch, so a
        // style outside these three leaves every entry as it was.
        switch (cardStyle) {
            case LARGE_CARD:
                menu.findItem(R.id.large_card).setChecked(true);
                break;
            case SMALL_CARD:
                menu.findItem(R.id.small_card).setChecked(true);
                break;
            case CLASSIC:
                menu.findItem(R.id.classic).setChecked(true);
                break;
        }
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);

        inflater.inflate(R.menu.menu_subreddit, menu);

        // Menu icons get the theme's toolbarIconColor attribute, the same colour setupFab applies
        // to the hide-viewed icon.
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both helpers use the bound toolbar and fab fields.
        setupToolbar();
        setupFab();

        // Inflated without a parent because it is attached to the host's drawer below, not to this
        // fragment's layout.
        sidebarView = LayoutInflater.from(l()).inflate(R.layout.layout_sidebar, null);

        // The host activity must implement DrawerHost, or this cast fails with a
        // ClassCastException.
        com.mikepenz.materialdrawer.c_2 drawer = ((DrawerHost) m()).getDrawer();
        drawer.i();
        drawer.b(new com.mikepenz.materialdrawer.d.e_2().a(sidebarView).d(false));

        // The snackbar is paired with R.string.settings_filters and showFilterDialog, which opens
        // the same FilterDialog as the filters menu item.
        snackbar = Snackbar.a(v(), R.string.results_filtered, Snackbar.LENGTH_INDEFINITE);
        snackbar.a(R.string.settings_filters, this::showFilterDialog);

        bottomSheet = new SubscriptionBottomSheetFragment();

        // A fixed subreddit argument wins over the manager's current subscription. This step comes
        // last, after the snackbar and sidebar view exist, since showSubscription and the sidebar
        // callbacks use them.
        if (subredditName != null) {
            presenter.setSubscription(new SubscriptionModel(subredditName));
        } else {
            presenter.setSubscription(subscriptionHolder.getCurrentSubscription());
        }
    }

    @Override
    public void showSubscription(SubscriptionModel subscriptionModel) {
        snackbar.b();

        // Counts opened subscriptions until the rate prompt is due; -1 means it is no longer counted
        int rateInteractions = preferences.getRateInteractions();

        // Example: a stored 49 becomes 50 on this call; on the next call the stored 50 opens
        // RateAppDialog, and since no increment happens on that branch, the dialog opens again on
        // each later call until the stored value changes.
        if (rateInteractions != -1) {
            if (rateInteractions >= 50) {
                RateAppDialog.newInstance().a(o(), "dialog");
            } else {
                preferences.setRateInteractions(rateInteractions + 1);
            }
        }

        final String subredditName = subscriptionModel.getDisplayName();

        // The name check ignores case, and the toast appears only while isEasterEggPortugal is
        // false because the flag is set right after.
        if ((subredditName.equalsIgnoreCase("portugal") || subredditName.equalsIgnoreCase("portugalcaralho"))
                && !preferences.isEasterEggPortugal()) {
            Toast.makeText(l(), R.string.easter_egg_portugal, Toast.LENGTH_LONG).show();
            preferences.setEasterEggPortugal(true);
        }
    }

    @Override
    public void setHidden(SubmissionItem item, boolean hidden, Refreshable refreshable) {
        super.setHidden(item, hidden, refreshable);

        // Only hiding offers undo. The local snackbar shadows the field, so undoHide receives this
        // undo notice, not the filter snackbar. The lambda captures this item and refreshable so
        // the same item can be put back. The item is then removed from the adapter.
        if (hidden) {
            Snackbar snackbar = Snackbar.a(v(), R.string.hide_successful, Snackbar.LENGTH_LONG);
            snackbar.a(R.string.undo, view -> undoHide(item, refreshable, snackbar, view));
            snackbar.a();

            adapter.removeItem(item);
        }
    }

    @Override
    public void showMultiReddit(MultiReddit multiReddit) {
        TextView errorView = ButterKnife.findById(sidebarView, R.id.error);
        View subredditContent = ButterKnife.findById(sidebarView, R.id.subredditContent);
        View multiredditContent = ButterKnife.findById(sidebarView, R.id.multiredditContent);
        RecyclerView multiSubreddits = ButterKnife.findById(sidebarView, R.id.multiSubreddits);

        // A new layout manager and adapter are attached on every call, replacing the list from any
        // earlier multireddit.
        multiSubreddits.setLayoutManager(new LinearLayoutManager(l()));
        multiSubreddits.setAdapter(new MultiSubredditsAdapter(multiReddit.getSubreddits()));

        // After showMultiReddit, showSubreddit or showError, exactly one of the three sidebar
        // sections is visible; here it is the multireddit section.
        errorView.setVisibility(View.GONE);
        subredditContent.setVisibility(View.GONE);
        multiredditContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubreddit(Subreddit subreddit) {
        TextView errorView = ButterKnife.findById(sidebarView, R.id.error);
        View subredditContent = ButterKnife.findById(sidebarView, R.id.subredditContent);
        View multiredditContent = ButterKnife.findById(sidebarView, R.id.multiredditContent);

        ImageView drawerHeader = ButterKnife.findById(sidebarView, R.id.drawerHeader);
        ImageView icon = ButterKnife.findById(sidebarView, R.id.icon);
        TextView subredditName = ButterKnife.findById(sidebarView, R.id.subredditName);
        TextView subredditDescription = ButterKnife.findById(sidebarView, R.id.subredditDescription);
        TextView subscriberCount = ButterKnife.findById(sidebarView, R.id.subscriberCount);
        TextView accountsActive = ButterKnife.findById(sidebarView, R.id.accountsActive);
        CheckBox subscribed = ButterKnife.findById(sidebarView, R.id.subscribed);
        View submitPost = ButterKnife.findById(sidebarView, R.id.submitPost);
        View subredditModerators = ButterKnife.findById(sidebarView, R.id.subredditModerators);

        HtmlTextView description = ButterKnife.findById(sidebarView, R.id.description);

        // banner_img and icon_img come from the raw subreddit data; a null or empty value hides
        // the image view rather than loading anything into it.
        if (subreddit.data("banner_img") != null && !subreddit.data("banner_img").isEmpty()) {
            drawerHeader.setVisibility(View.VISIBLE);
            imageLoader.displayImage(subreddit.data("banner_img"), drawerHeader);
        } else {
            drawerHeader.setVisibility(View.GONE);
        }

        if (subreddit.data("icon_img") != null && !subreddit.data("icon_img").isEmpty()) {
            icon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(subreddit.data("icon_img"), icon);
        } else {
            icon.setVisibility(View.GONE);
        }

        subredditName.setText(subreddit.getDisplayName());
        subredditDescription.setText(subreddit.getPublicDescription());
        // The count is passed twice: once as an int so the plural form can be chosen, and once as
        // the original value for the format argument.
        subscriberCount.setText(q_().getQuantityString(R.plurals.subreddit_subscriber_count, subreddit.getSubscriberCount().intValue(), subreddit.getSubscriberCount()));
        accountsActive.setText(a(R.string.accounts_active, subreddit.getAccountsActive()));

        // Both the subscribe checkbox and the submit link need a logged-in account; logged-out
        // users see neither.
        if (accountSession.isLoggedIn()) {
            subscribed.setChecked(subreddit.isUserSubscriber());
            // onSubscribeChanged sends the box's state after the click to the presenter;
            // setSubscribing and setSubscribedState later change the same box.
            subscribed.setOnClickListener(this::onSubscribeChanged);
            subscribed.setVisibility(View.VISIBLE);
        } else {
            subscribed.setVisibility(View.GONE);
        }

        if (accountSession.isLoggedIn()) {
            submitPost.setOnClickListener(this::openSubredditSubmit);
            submitPost.setVisibility(View.VISIBLE);
        } else {
            submitPost.setVisibility(View.GONE);
        }

        // The moderators link is wired for every subreddit, logged in or not.
        subredditModerators.setOnClickListener(this::onModeratorsClick);

        description.setHtml(HtmlUtils.format(subreddit.data("description_html")));

        errorView.setVisibility(View.GONE);
        subredditContent.setVisibility(View.VISIBLE);
        multiredditContent.setVisibility(View.GONE);
    }

    @Override
    public void onSortingChanged(Sorting sorting, TimePeriod time) {
        super.onSortingChanged(sorting, time);

        // Example: with a time period, the text is the sort label, a space, a bullet, a space and
        // the period label; with time null, it is the sort label alone.
        String toolbarTitle = a(TextStyler.sortLabel(sorting));

        if (time != null) {
            toolbarTitle = toolbarTitle + " \u2022 " + a(TextStyler.timePeriodLabel(time));
        }

        ((w) m()).m_().b(toolbarTitle);
    }

    @Override
    public void setSubscribing(boolean subscribing) {
        // Copies the given state onto the sidebar checkbox; setSubscribedState sets the opposite
        // state.
        CheckBox subscribed = ButterKnife.findById(sidebarView, R.id.subscribed);
        subscribed.setChecked(subscribing);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once up front; it may be null, and getSubredditName turns that into a null
        // subreddit name for search and submit.
        SubscriptionModel subscriptionModel = presenter.getSubscriptionModel();
        switch (item.getItemId()) {
            case R.id.search:
                // Search is limited to a subreddit only when getSubredditName returns one; chosen
                // results go through openLink.
                SearchDialogFragment.newInstance(getSubredditName(subscriptionModel), this::openLink).a(o(), "dialog");
                return true;
            // Each card-style item is checked here directly, while setCardStyle saves the choice
            // and refreshes the adapter.
            case R.id.large_card:
                item.setChecked(true);
                setCardStyle(SubmissionCardStyle.LARGE_CARD);
                return true;
            case R.id.small_card:
                item.setChecked(true);
                setCardStyle(SubmissionCardStyle.SMALL_CARD);
                return true;
            case R.id.classic:
                item.setChecked(true);
                setCardStyle(SubmissionCardStyle.CLASSIC);
                return true;
            case R.id.filters:
                FilterDialog.newInstance(this).a(o(), "dialog");
                return true;
            case R.id.submit:
                // Logged-out users get onNotLoggedIn instead of the submit screen.
                if (!accountSession.isLoggedIn()) {
                    onNotLoggedIn();
                } else {
                    Navigator.openSubmit(l(), getSubredditName(subscriptionModel));
                }
                return true;
            case R.id.sidebar:
                ((DrawerHost) m()).getDrawer().b();
                return true;
            case R.id.random_subreddit:
                presenter.loadRandomSubreddit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Priority order: if going back to the start subscription is enabled and the current one is
     * not the default, the app bar is expanded and the manager's stored subscription is reloaded
     * into the presenter instead of leaving. Otherwise the confirm-exit setting opens ExitDialog,
     * whose onExit finishes. Failing both, m().finish() runs at once.
     */
    @Override
    public void onDone() {
        if (preferences.isStartSubscriptionPressingBack() && !subscriptionHolder.isCurrentDefault()) {
            appBarLayout.setExpanded(true);

            subscriptionHolder.loadCurrentSubscription();

            presenter.setSubscription(subscriptionHolder.getCurrentSubscription());
        } else if (preferences.isConfirmExit()) {
            ExitDialog.newInstance(this).a(o(), "dialog");
        } else {
            m().finish();
        }
    }

    @Override
    public void onExit() {
        m().finish();
    }

    /**
     * The last argument tells the presenter whether a fixed subreddit was given; subredditName is
     * set in onCreate, so a call made before onCreate passes false.
     */
    public SubscriptionListingPresenter createPresenter() {
        return new SubscriptionListingPresenter(eventBus, accountSession, subscriptionHolder, preferences, submissionFilter, redditClient, subredditName != null);
    }

    /**
     * Goes through showError, which shows the sidebar error text and hides both content sections.
     */
    @Override
    public void showSubredditError() {
        showError(a(R.string.sidebar_error));
    }

    @Override
    public void showModeratorsLoading() {
        ProgressDialogFragment.newInstance(a(R.string.sidebar_moderators_loading_message)).a(o(), "progress");
    }

    /**
     * Uses the same "progress" tag as showModeratorsLoading, so both this error path and
     * showModerators act on the dialog that loading opened.
     */
    @Override
    public void showModeratorsError() {
        ((ProgressDialogFragment) o().a("progress")).a();
        Toast.makeText(l(), R.string.sidebar_moderators_error_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppSubredditPrompt() {
        pendingDialog = true;
    }

    @Override
    public void showFilteredCount(int count) {
        snackbar.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        e(true);

        this.f(true);

        // Arguments are optional; without them subredditName stays null and the screen follows
        // SubscriptionManager's current subscription.
        Bundle arguments = j();

        if (arguments != null) {
            this.subredditName = arguments.getString("subreddit");
        }

        this.cardStyle = preferences.getSubmissionViewType();
    }

    @Override
    public void showModerators(List<UserRecord> moderators) {
        ((ProgressDialogFragment) o().a("progress")).a();

        ModeratorsDialog.newInstance(presenter.getSubscriptionModel().getDisplayName(), moderators).a(o(), "dialog");
    }

    /**
     * Called with the attempted action, which the error strings show has failed. Example:
     * subscribing=true unchecks the box and shows sidebar_subscribe_error; false re-checks it and
     * shows sidebar_unsubscribe_error.
     */
    @Override
    public void setSubscribedState(boolean subscribing) {
        CheckBox subscribed = ButterKnife.findById(sidebarView, R.id.subscribed);
        subscribed.setChecked(!subscribing);

        int message = subscribing
                ? R.string.sidebar_subscribe_error
                : R.string.sidebar_unsubscribe_error;

        Toast.makeText(l(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the sidebar error text: the no_sidebar format string gets the title from
     * TextStyler.subredditOrFrontpage.
     */
    @Override
    public void showTitle(String subreddit) {
        String title = TextStyler.subredditOrFrontpage(l(), subreddit);
        showError(String.format(a(R.string.no_sidebar), title));
    }

    @Override
    public void onFiltersApplied(boolean changed) {
        // Nothing happens when the dialog closes without changes; otherwise the listing is loaded
        // again with loadListing(true, false).
        if (changed) {
            snackbar.b();
            presenter.loadListing(true, false);
        }
    }

    @Override
    public void showSubredditName(String subreddit) {
        String toolbarTitle = TextStyler.subredditOrFrontpage(l(), subreddit);
        ((w) m()).m_().a(toolbarTitle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Vote and saved values are applied only when they target a SubmissionItem, and only then
        // passed to eventBus.e; values about other item types are left untouched here.
        VoteHolder voteHolder = eventBus.a(VoteHolder.class);
        if (voteHolder != null) {
            if (voteHolder.getItem() instanceof SubmissionItem) {
                ((SubmissionAdapter) adapter).updateVote((SubmissionItem) voteHolder.getItem(), voteHolder.getDirection());
                eventBus.e(voteHolder);
            }
        }

        ItemFlag itemFlag = eventBus.a(ItemFlag.class);
        if (itemFlag != null) {
            if (itemFlag.getItem() instanceof SubmissionItem) {
                ((SubmissionAdapter) adapter).updateSaved((SubmissionItem) itemFlag.getItem(), itemFlag.isEnabled());
                eventBus.e(itemFlag);
            }
        }

        // SubmissionFlag has no item-type check; its submission goes straight to restoreSaved.
        SubmissionFlag submissionFlag = eventBus.a(SubmissionFlag.class);
        if (submissionFlag != null) {
            ((SubmissionAdapter) adapter).restoreSaved(submissionFlag.getSubmission(), submissionFlag.isEnabled());
            eventBus.e(submissionFlag);
        }
    }

    /**
     * Builds a new presenter through createPresenter on every call instead of returning the
     * presenter field.
     */
    @Override
    public com.b.a.a.d_2 getPresenter() {
        return createPresenter();
    }

    /**
     * Lists the subreddits of one multireddit in the sidebar. It keeps the list it is given rather
     * than a copy, and a tapped row passes its display name to Navigator.openSubscriptions.
     */
    public class MultiSubredditsAdapter extends cv<MultiSubredditsAdapter.ViewHolder> {
        private List<MultiSubreddit> multiSubreddits;

        public MultiSubredditsAdapter(List multiSubreddits) {
            this.multiSubreddits = multiSubreddits;
            y_();
        }

        @Override
        public ViewHolder b(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multireddit_subreddit, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void a(ViewHolder holder, int position) {
            holder.bindSubreddit(multiSubreddits.get(position));
        }

        @Override
        public int z_() {
            return multiSubreddits.size();
        }

        public class ViewHolder extends du implements View.OnClickListener {
            @Bind(R.id.subreddit)
            TextView subreddit;
            public MultiSubreddit multiSubreddit;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Stores the subreddit so that onClick, which can fire later, uses the one most
             * recently bound to this reused holder.
             */
            public void bindSubreddit(MultiSubreddit multiSubreddit) {
                this.multiSubreddit = multiSubreddit;
                subreddit.setText(multiSubreddit.getDisplayName());
            }

            @Override
            public void onClick(View v) {
                Navigator.openSubscriptions(SubscriptionFragment.this.l(), multiSubreddit.getDisplayName());
            }
        }
    }


    /**
     * Runs on the main thread for each EmptyHolder event. Every current item is checked against
     * FilterManager, and all matches are removed in one call after the loop, so removal never
     * shifts the indices the loop is still reading.
     */
    @org.greenrobot.eventbus.k(a = ThreadMode.MAIN)
    public void onFilter(EmptyHolder holder) {
        HashSet<SubmissionItem> filtered = new HashSet<>();

        for (int i = 0; i < adapter.z_(); i++) {
            SubmissionItem item = (SubmissionItem) adapter.getItem(i);
            if (submissionFilter.isFiltered(item)) {
                filtered.add(item);
            }
        }
        adapter.removeItems(filtered);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.a(this);

        // Re-read on every start so a style stored while the fragment was stopped is picked up.
        cardStyle = preferences.getSubmissionViewType();

        // isEnabled works as a one-shot flag: when it is set, the FAB, menu and card style are
        // re-applied, then the flag is cleared so this runs once per change.
        if (preferences.isEnabled()) {
            setupFab();
            updateMenu();

            setCardStyle(cardStyle);
            adapter.y_();
            preferences.setEnabled(false);
        }

        if (pendingDialog) {
            SubscribeDialog.newInstance().a(o(), "dialog");
            pendingDialog = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.b(this);
    }

    // Display name of a single subreddit other than r/all; null for everything else
    private String getSubredditName(SubscriptionModel subscriptionModel) {
        // Example: a SUBREDDIT named "android" gives its display name; a SUBREDDIT named "all" or
        // with a null name gives null; any other subscription type fails the final type check and
        // also gives null.
        return subscriptionModel != null
                && ((subscriptionModel.getSubscriptionType() != SubscriptionType.SUBREDDIT
                || subscriptionModel.getName() != null
                && !subscriptionModel.getName().equalsIgnoreCase("all")))
                && subscriptionModel.getSubscriptionType() == SubscriptionType.SUBREDDIT
                ? subscriptionModel.getDisplayName()
                : null;
    }

    private void onModeratorsClick(View view) {
        presenter.loadModerators();
    }

    private void openSubredditSubmit(View view) {
        SubscriptionModel subscriptionModel = presenter.getSubscriptionModel();
        Navigator.openSubmit(l(), subscriptionModel.getDisplayName());
    }

    private void onSubscribeChanged(View view) {
        CheckBox subscribed = (CheckBox) view;
        presenter.setSubscribed(subscribed.isChecked());
    }

    /**
     * Reverses setHidden for one item: the adapter restores it and the presenter is told it is no
     * longer hidden, using the same refreshable.
     */
    private void undoHide(SubmissionItem submissionItem, Refreshable refreshable, Snackbar snackbar, View view) {
        ((SubmissionAdapter) adapter).restoreSelection(submissionItem);
        presenter.setHidden(submissionItem, false, refreshable);

        if (layoutManager.o() == 0) {
            layoutManager.e(0);
        }
        snackbar.b();
    }

    /**
     * Bound to the FAB in setupFab; each tap calls removeLastItem once.
     */
    private void hideViewed(View view) {
        ((SubmissionAdapter) adapter).removeLastItem();
    }

    /**
     * Keeps the field, the stored preference and the adapter's layout in step; onStart calls this
     * with the style it just read, which writes the same value back.
     */
    private void setCardStyle(SubmissionCardStyle cardStyle) {
        this.cardStyle = cardStyle;
        preferences.setSubmissionViewType(cardStyle);

        ((SubmissionAdapter) adapter).setLayoutType(cardStyle);

        adapter.y_();
    }

    private void openLink(String query, String subredditName) {
        Navigator.openSearch(l(), query, subredditName);
    }

    private void setupToolbar() {
        w activity = (w) m();

        activity.a(toolbar);

        // Without a fixed subreddit, the toolbar is handed to the drawer host; a tap opens the
        // bottom sheet and a long press resets to the manager's subscription. With one,
        // m_().a(true) is called instead.
        if (subredditName == null) {
            ((DrawerHost) activity).setToolbar(toolbar);

            toolbar.setOnClickListener(this::onBottomSheetClick);
            toolbar.setOnLongClickListener(this::resetSubscriptions);
        } else {
            activity.m_().a(true);
        }
    }

    private void setupFab() {
        // Called from onViewCreated and again from onStart when settings changed, so each branch
        // fully sets the button's visibility every time.
        if (preferences.isShowHideViewedButton()) {
            Drawable icon = aj.a().a(l(), R.drawable.ic_hide_viewed);
            icon.setColorFilter(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor), PorterDuff.Mode.SRC_ATOP);

            fab.setImageDrawable(icon);
            fab.setOnClickListener(this::hideViewed);
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    private void showBottomSheet() {
        bottomSheet.a(m().g(), bottomSheet.i());
    }

    /**
     * Shared by showSubredditError and showTitle; it is the only method here that makes the error
     * text visible.
     */
    private void showError(String error) {
        TextView errorView = ButterKnife.findById(sidebarView, R.id.error);
        View subredditContent = ButterKnife.findById(sidebarView, R.id.subredditContent);
        View multiredditContent = ButterKnife.findById(sidebarView, R.id.multiredditContent);

        errorView.setText(error);

        errorView.setVisibility(View.VISIBLE);
        subredditContent.setVisibility(View.GONE);
        multiredditContent.setVisibility(View.GONE);
    }

    /**
     * Long-press handler; returning true marks the long click as consumed. It does the same reload
     * as the back path in onDone, but without expanding the app bar.
     */
    private boolean resetSubscriptions(View view) {
        subscriptionHolder.loadCurrentSubscription();
        presenter.setSubscription(subscriptionHolder.getCurrentSubscription());
        return true;
    }

    private void onBottomSheetClick(View view) {
        showBottomSheet();
    }

    /**
     * Action target of the filter snackbar built in onViewCreated.
     */
    private void showFilterDialog(View view) {
        FilterDialog.newInstance(this).a(o(), "dialog");
    }
}
