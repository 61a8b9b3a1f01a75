/*
 * Drives a submission listing for one subscription, which is a subreddit, a multireddit or a
 * domain, and sends results to an attached SubscriptionView. setSubscription is the entry point:
 * it stores the model, shows a title or fetches subreddit details, then runs applySubscription to
 * point the matching paginator at the subscription and finally calls changeSorting. getPaginator
 * and loadListing both pick one of three long-lived paginators by subscription type, so a model
 * must be set before either runs. The filtering step and the page result handler share the
 * filteredCount field. Event-bus registration follows attachView and detachView, so account and
 * subscription-change events reach the presenter only while a view is attached.
 */
package com.lornebex.reddit.dash.subscription;

import com.lornebex.reddit.dash.base.listing.SortableListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.SubscriptionManager;
import com.lornebex.reddit.dash.data.SubscriptionType;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.event.AccountFlag;
import com.lornebex.reddit.dash.data.event.SubscriptionHolder;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dean.jraw.RedditClient;
import net.dean.jraw.managers.MultiRedditManager;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.Submission;
import net.dean.jraw.models.UserRecord;
import net.dean.jraw.paginators.DomainPaginator;
import net.dean.jraw.paginators.MultiRedditPaginator;
import net.dean.jraw.paginators.Paginator;
import net.dean.jraw.paginators.SubredditPaginator;
import net.dean.jraw.paginators.UserRecordPaginator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscriptionListingPresenter extends SortableListingPresenter<SubscriptionView<SubmissionItem>> {

    AppSettings sortPreferences;
    private SubscriptionManager subscriptionRepository;
    private FilterManager submissionFilter;
    private RedditClient redditClient;
    /**
     * Current subscription, null until setSubscription runs; getPaginator, loadListing,
     * showSubscriptionName and the moderator and subscribe actions all dereference it.
     */
    SubscriptionModel subscriptionModel;
    /**
     * Kept so this presenter can register itself in attachView and unregister in detachView.
     */
    private EventBus eventBus2;
    /**
     * When true, setSubscription does not record the subscription as the repository's current one.
     */
    private boolean isDashboard;
    /**
     * The three paginators are created once and only retargeted on each switch, so each keeps its
     * sorting and time period between subscriptions, which the keep-sorting branch of
     * setSubscription relies on.
     */
    protected SubredditPaginator subredditPaginator;
    protected MultiRedditPaginator multiRedditPaginator;
    protected DomainPaginator domainPaginator;
    // Number of submissions hidden by the filter on the last loaded page
    int filteredCount;

    public SubscriptionListingPresenter(EventBus eventBus,
                                        AccountManager2 accountManager,
                                        SubscriptionManager subscriptionRepository,
                                        AppSettings sortPreferences,
                                        FilterManager submissionFilter,
                                        RedditClient redditClient,
                                        boolean isDashboard) {
        super(eventBus, accountManager);
        this.eventBus2 = eventBus;
        this.subscriptionRepository = subscriptionRepository;
        this.sortPreferences = sortPreferences;
        this.submissionFilter = submissionFilter;
        this.redditClient = redditClient;
        this.isDashboard = isDashboard;
        subredditPaginator = new SubredditPaginator(redditClient);
        // Starts with no multireddit; applySubscription supplies one for a MULTIREDDIT
        // subscription.
        multiRedditPaginator = new MultiRedditPaginator(redditClient, null);
        domainPaginator = new DomainPaginator(redditClient);
        filteredCount = 0;
    }

    /**
     * Sets the field again, then retargets only the paginator for the model's type. SUBREDDIT and
     * DOMAIN just take the name, while MULTIREDDIT first looks the multireddit up through
     * MultiRedditManager. Any exception, including one from that lookup, is caught and returned as
     * the failure result, which reaches the error branch in setSubscription.
     */
    private d.a_2 applySubscription(SubscriptionModel subscriptionModel) {
        try {
            this.subscriptionModel = subscriptionModel;
            switch (this.subscriptionModel.getSubscriptionType()) {
                case SUBREDDIT:
                    subredditPaginator.setSubreddit(subscriptionModel.getName());
                    break;
                case MULTIREDDIT:
                    MultiRedditManager multiRedditManager = new MultiRedditManager(redditClient);
                    MultiReddit multiReddit = multiRedditManager.get(subscriptionModel.getName());
                    multiRedditPaginator.setMultiReddit(multiReddit);
                    break;
                case DOMAIN:
                    domainPaginator.setDomain(subscriptionModel.getName());
                    break;
            }
            return d.a_2.a();
        } catch (Exception e) {
            return d.a_2.a(e);
        }
    }

    /**
     * Unlike filterListing, passes the children through unfiltered; used for moderator records.
     */
    private static d.d_2 listingToListingResult(Listing listing) {
        return d.d_2.a(listing.getChildren());
    }

    /**
     * Builds the visible page and counts what the filter hides. Example: 25 submissions of which 3
     * are filtered gives 22 SubmissionItems and adds 3 to filteredCount.
     */
    final d.d_2 filterListing(Listing listing) {
        List newList = listing.getChildren();
        List items = new ArrayList(newList.size());
        Iterator iterator = newList.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            Submission s = (Submission)item;
            if (submissionFilter.isFiltered(s)) {
                // Only incremented here; loadListing resets it before each page request, so the
                // total covers one page.
                filteredCount++;
            } else {
                items.add(new SubmissionItem(s));
            }
        }

        return d.d_2.a(items);
    }

    /**
     * Reads the stored field, not a parameter, so it shows whatever subscription is current when
     * it runs.
     */
    final void showSubscriptionName() {
        String name = getSubscriptionModel().getName();
        if (isViewAttached()) {
            getView().showSubredditName(name);
        }

    }

    public void setSubscription(final SubscriptionModel subscriptionModel) {
        // Set at once too: the options menu reads the paginator before the background setup ends.
        this.subscriptionModel = subscriptionModel;
        if (!isDashboard) {
            subscriptionRepository.setCurrentSubscription(subscriptionModel);
        }
        if (isViewAttached()) {
            getView().showSubscription(subscriptionModel);
        }
        // Only named subreddits other than "all" get a details lookup. For example, null or "ALL"
        // as a subreddit, any multireddit and any domain just show the display name as title,
        // while "pics" goes to the else branch.
        if (( subscriptionModel.getSubscriptionType() == SubscriptionType.SUBREDDIT
                && (subscriptionModel.getName() == null || subscriptionModel.getName().equalsIgnoreCase("all")))
                || subscriptionModel.getSubscriptionType() == SubscriptionType.MULTIREDDIT
                || subscriptionModel.getSubscriptionType() == SubscriptionType.DOMAIN) {
            if (isViewAttached()) {
                getView().showTitle(subscriptionModel.getDisplayName());
            }
        } else {
            // A failed lookup only calls showSubredditError; the paginator setup below is started
            // regardless.
            RedditApi.getSubredditByName(subscriptionModel.getName())
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new d.k<Subreddit>() {
                        public void A_() {
                            e.a.a_2.a("Subreddit obtained");
                        }

                        public void a(Throwable e) {
                            if (isViewAttached()) {
                                getView().showSubredditError();
                            }
                        }

                        public void a(Subreddit subreddit) {
                            if (isViewAttached()) {
                                getView().showSubreddit(subreddit);
                            }
                        }
                    });
        }
        // The paginator is retargeted in applySubscription through this chain; on success the
        // name, then any multireddit, is shown before sorting is applied, and on failure only the
        // error is shown.
        d.a_2.a(() -> {
            return applySubscription(subscriptionModel);
        }).a(d.a.b.a_2.a()).b(d.g.a_2.b()).a(new d.c_2() {
            public void a() {
                showSubscriptionName();
                if (SubscriptionListingPresenter.this.subscriptionModel.getSubscriptionType() == SubscriptionType.MULTIREDDIT && isViewAttached()) {
                    getView().showMultiReddit(multiRedditPaginator.getMultiReddit());
                }
                // Either resets to the default sorting and period, or reuses what the
                // now-retargeted paginator already holds from earlier use.
                if (!sortPreferences.isKeepSortingTimePeriod()) {
                    changeSorting(sortPreferences.getDefaultSorting(), sortPreferences.getDefaultTimePeriod());
                } else {
                    changeSorting(getPaginator().getSorting(), getPaginator().getTimePeriod());
                }
            }

            public void a(d.l subscription) {}

            public void a(Throwable e) {
                if (isViewAttached()) {
                    getView().showError(e, true);
                }
            }
        });
    }

    @Override
    public void attachView(SubscriptionView<SubmissionItem> view) {
        super.attachView(view);
        // Registration comes after the base attach; each attach must be matched by a detach that
        // unregisters, or events would keep reaching a stale presenter.
        this.eventBus2.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        this.eventBus2.unregister(this);
    }

    @Override
    public void loadListing(boolean force, final boolean refresh) {
        super.loadListing(force, refresh);
        // Pages are fetched only while the inherited hasMore flag is set; the reset here keeps
        // filteredCount tied to the page being requested.
        if (hasMore) {
            filteredCount = 0;
            d.d_2<Listing<Submission>> observable;
            switch (subscriptionModel.getSubscriptionType()) {
                case MULTIREDDIT:
                    observable = RedditApi.nextMultiRedditPage(multiRedditPaginator);
                    break;
                case DOMAIN:
                    observable = RedditApi.nextDomainPage(domainPaginator);
                    break;
                case SUBREDDIT:
                // Any other type falls back to the subreddit paginator, matching getPaginator.
                default:
                    observable = RedditApi.nextSubredditPage(subredditPaginator);
            }

            observable.a((listing) -> {
                return filterListing(listing);
            }).a(d.a.b.a_2.a()).b(d.g.a_2.b()).b(new d.k<List<SubmissionItem>>() {
                public void A_() {
                    e.a.a_2.a("Subscription page obtained");
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }

                }

                public void a(Throwable e) {
                    if (isViewAttached()) {
                        // Without refresh the empty state is shown first; with refresh any earlier
                        // error is hidden, then the new error is shown with the refresh flag.
                        if (!refresh) {
                            getView().showNoItems();
                        } else {
                            getView().hideError();
                        }

                        getView().showError(e, refresh);
                    }

                }

                public void a(List<SubmissionItem> result) {
                    if (isViewAttached()) {
                        // The filter notice appears only when every submission was hidden.
                        // Example: 25 of 25 filtered gives an empty result with filteredCount 25,
                        // so showFilteredCount(25) runs and then showItems gets an empty list; an
                        // empty page with nothing filtered only reaches showItems.
                        if (result.size() == 0 && filteredCount > 0) {
                            getView().showFilteredCount(filteredCount);
                        }

                        ((SubscriptionView) getView()).showItems(result);
                    }

                }
            });
        }
    }

    /**
     * The view is told about the pending action first; the repository call builds the task, which
     * then runs through the chain below.
     */
    public void setSubscribed(final boolean subscribe) {
        if (isViewAttached()) {
            getView().setSubscribing(subscribe);
        }
        d.a_2 subscriptionTask;
        if (subscribe) {
            // Subscribing also passes the subreddit paginator's current subreddit, besides the
            // display name used for both actions.
            subscriptionTask = subscriptionRepository.addSubscription(session.getCurrentAccount(), getSubscriptionModel().getDisplayName(), subredditPaginator.getSubreddit(), true);
        } else {
            subscriptionTask = subscriptionRepository.removeSubscription(session.getCurrentAccount(), getSubscriptionModel().getDisplayName(), true);
        }
        subscriptionTask.a(d.a.b.a_2.a()).b(d.g.a_2.b()).a(new d.c_2() {
            public void a() {
            }
            public void a(d.l subscription) {
            }
            public void a(Throwable e) {
                if (isViewAttached()) {
                    getView().setSubscribedState(subscribe);
                }
            }
        });
    }

    @Override
    protected Paginator getPaginator() {
        Paginator paginator;
        // Chooses the same paginator as loadListing for each type, so sorting read or changed here
        // applies to the listing that loads.
        switch (subscriptionModel.getSubscriptionType()) {
            case MULTIREDDIT:
                paginator = multiRedditPaginator;
                break;
            case DOMAIN:
                paginator = domainPaginator;
                break;
            case SUBREDDIT:
            default:
                paginator = subredditPaginator;
        }

        return paginator;
    }

    public SubscriptionModel getSubscriptionModel() {
        return subscriptionModel;
    }

    /**
     * Loading indicators are shown before the request; they are not cleared in this method.
     */
    public void loadRandomSubreddit() {
        if (isViewAttached()) {
            getView().showLoading();
            getView().showLoadingMore();
        }

        // Errors are printed and shown, and success goes through setSubscription like any other switch.
        RedditApi.getRandomSubreddit()
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<Subreddit>() {
                    public void A_() {
                    }

                    public void a(Throwable e) {
                        e.printStackTrace();
                        if (isViewAttached()) {
                            getView().showNoItems();
                            getView().showError(e, false);
                        }
                    }

                    public void a(Subreddit subreddit) {
                        // The new model is built only from the display name, so it goes through
                        // the named-subreddit path of setSubscription.
                        setSubscription(new SubscriptionModel(subreddit.getDisplayName()));
                    }
                });
    }

    public void loadModerators() {
        if (isViewAttached()) {
            getView().showModeratorsLoading();
        }
        // A new paginator is built on each call from the display name and "moderators", so every
        // call starts from the first page.
        UserRecordPaginator moderatorPaginator = new UserRecordPaginator(redditClient, getSubscriptionModel().getDisplayName(), "moderators");
        RedditApi.nextUserRecordPage(moderatorPaginator)
                .a((listing) -> {
                    return listingToListingResult(listing);
                }).a(d.a.b.a_2.a()).b(d.g.a_2.b()).b(new d.k<List<UserRecord>>() {
            public void A_() {
            }

            public void a(Throwable e) {
                if (isViewAttached()) {
                    getView().showModeratorsError();
                }

            }

            public void a(List<UserRecord> moderators) {
                if (isViewAttached()) {
                    ((SubscriptionView) getView()).showModerators(moderators);
                }

            }
        });
    }

    @Subscribe
    public void onChangedAccount(AccountFlag accountFlag) {
        // The cache is cleared before it is warmed so no entries from the previous account remain.
        subscriptionRepository.invalidateCache();
        subscriptionRepository.warmUpCache();
        // A user setting decides between restoring the stored current subscription and
        // force-reloading the current listing without refresh.
        if (sortPreferences.isStartSubscriptionChangingAccount()) {
            subscriptionRepository.loadCurrentSubscription();
            setSubscription(subscriptionRepository.getCurrentSubscription());
        } else {
            loadListing(true, false);
        }

        // The prompt appears only when the event's flag is true, the account is not subscribed to
        // the app's own subreddit and a view is attached.
        if (accountFlag.getAccount() && !subscriptionRepository.isSubscribed("dashforreddit") && isViewAttached()) {
            getView().showAppSubredditPrompt();
        }

    }

    @Subscribe
    public void onChangedSubscriptionEvent(SubscriptionHolder subscriptionHolder) {
        // Each subscription-change event takes the same path as a direct setSubscription call.
        setSubscription(subscriptionHolder.getSubscription());
    }
}
