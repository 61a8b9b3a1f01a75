/*
 * Keeps each account's ordered list of subscriptions (subreddits, multireddits and the built-in
 * frontpage and all entries) as SubscriptionModel rows, and can mirror additions and removals to
 * Reddit through the JRAW client. The private record methods do the storage and network work. The
 * public methods pass them as lambdas to d.a_2.a and chain accountProvider calls after them with
 * c. One in-memory list, cachedSubscriptions, holds one account's rows in sort order. Every path
 * that writes rows calls invalidateCache, so the next read reloads from storage.
 * currentSubscription is chosen from the start_subscription setting the first time
 * getCurrentSubscription finds it null.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.model.AccountModel;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dean.jraw.ApiException;
import net.dean.jraw.RedditClient;
import net.dean.jraw.http.NetworkException;
import net.dean.jraw.managers.MultiRedditManager;
import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.paginators.SubredditStream;
import net.dean.jraw.paginators.UserSubredditsPaginator;

public class SubscriptionManager {

    private AppSettings             settings;
    /**
     * Holds the rows of whichever account was loaded first after the last invalidation.
     * getCachedSubscriptions does not check which account is asked for, so until invalidateCache
     * runs, every account gets this same list.
     */
    private List<SubscriptionModel> cachedSubscriptions;
    /**
     * Null until loadCurrentSubscription or setCurrentSubscription assigns it;
     * setCurrentSubscription rejects null.
     */
    private SubscriptionModel       currentSubscription;
    private AccountManager2         accountProvider;
    private RedditClient            client;

    public SubscriptionManager(AppSettings settings, AccountManager2 accountProvider, RedditClient client) {
        this.settings           = settings;
        this.accountProvider    = accountProvider;
        this.client             = client;
        cachedSubscriptions     = null;
    }

    private d.a_2 addSubscriptionRecord(AccountModel account, String displayName, String name, SubscriptionType type, boolean doSubscribe) {
        // Fetches only the highest sort_order row for the account, to place the new entry after
        // it. With no rows for the account, the new entry starts at order 0.
        List<SubscriptionModel> last = SubscriptionModel.find(SubscriptionModel.class, "account_id = ?", new String[]{String.valueOf(account.getId())}, null, "sort_order desc", "1");
        SubscriptionModel lastSubscription = last.isEmpty() ? null : last.get(0);

        SubscriptionModel subscription;
        // The new entry goes right after the account's highest order. Example: if the last row has
        // order 4, the new entry gets 5.
        int order = lastSubscription == null ? 0 : lastSubscription.getSortOrder() + 1;
        // A null or empty displayName falls back to the name, so every row has a display name to
        // match on.
        subscription = new SubscriptionModel(account.getId(), name, (displayName == null || displayName.isEmpty() ? name : displayName), order, type);
        // The local row is saved before any remote call, so the stored list includes the entry
        // whatever the remote subscribe later does.
        subscription.save();

        if( doSubscribe ){
            // Only when doSubscribe is set: the name is resolved to a Subreddit by RedditApi, and
            // that Subreddit is handed to subscribeToSubreddit.
            RedditApi.getSubredditByName(name)
                    .a(subreddit -> {
                        return subscribeToSubreddit(subreddit);
                    })
                    .a()
                    .a(d.g.a_2.b())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(d.l subscription) {

                        }

                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(Throwable e) {

                        }
                    });
        }

        // Drops the cache so the next getSubscriptions re-reads storage and sees the new row.
        invalidateCache();

        return d.a_2.a();
    }

    private d.d_2 subscribeToSubreddit( Subreddit subreddit ){
        try {
            // Builds a JRAW AccountManager on the shared client for each call.
            new net.dean.jraw.managers.AccountManager( client ).subscribe(subreddit);
        } catch( NetworkException e ) {

        }
        return d.a_2.a().b();
    }

    final d.a_2 deleteSubscription(AccountModel account, final String name, boolean doUnsubscribe) {
        // Matches on the name column, not the display name, and removes every row of the account
        // with that name, duplicates included.
        SubscriptionModel.deleteAll(SubscriptionModel.class, "account_id = ? and name = ?", String.valueOf(account.getId()), name);

        if( doUnsubscribe ){
            // Remote unsubscribe happens only when doUnsubscribe is set; the local rows are
            // already gone by this point.
            RedditApi.getSubredditByName(name)
                    .a(subreddit -> {
                        return unsubscribeFromSubreddit(subreddit);
                    })
                    .a()
                    .a(d.g.a_2.b())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(d.l subscription) {

                        }

                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(Throwable e) {

                        }
                    });
        }

        invalidateCache();

        return d.a_2.a();
    }
    
    
    private d.a_2 syncSubscriptions(AccountModel account, boolean removeNotSubscribed) {
        // current is the cached list itself, not a copy, so the additions below also change
        // cachedSubscriptions until invalidateCache runs at the end.
        List<SubscriptionModel> current = getCachedSubscriptions( account );
        // Keyed by display name, so remote entries are matched to local rows by display name with
        // exact case. isSubscribed, by contrast, ignores case.
        Map<String, SubscriptionModel> cachedSubscriptions = new HashMap<>(current.size());
        for (SubscriptionModel sub : current) {
            cachedSubscriptions.put(sub.getDisplayName(), sub);
        }

        // Gathers every subreddit the account subscribes to, across all pages, as one sorted list.
        List<Subreddit> subreddits = new UserSubredditsPaginator(client, "subscriber").accumulateMergedAllSorted();
        List<MultiReddit> multireddits;
        try {
            multireddits = new MultiRedditManager(client).mine();
        } catch (ApiException e) {
            // If the multireddit list fails, the method returns here before anything is saved, so
            // storage is left unchanged.
            return d.a_2.a(e);
        }

        // New entries are numbered on from the local row count. Example: with 7 local rows, two
        // new subreddits get orders 7 and 8, and a new multireddit then gets 9.
        int index = current.size();
        for (Subreddit current1 : subreddits) {
            if (!cachedSubscriptions.containsKey(current1.getDisplayName())) {
                current.add(new SubscriptionModel(account.getId(), current1.getDisplayName(), current1.getDisplayName(), index, SubscriptionType.SUBREDDIT));
                index++;
            }
        }
        for (MultiReddit current2 : multireddits) {
            if( !cachedSubscriptions.containsKey( current2.getDisplayName() ) ){
                current.add( new SubscriptionModel(account.getId(), current2.getDisplayName(), current2.getDisplayName(), index, SubscriptionType.MULTIREDDIT));
                index++;
            }
        }

        // Saves the whole list, both the existing rows and the new ones, in one call.
        SubscriptionModel.saveInTx(current);

        //if removeNotSubscribed, remove any locally-saved subscriptions not saved on Reddit
        if( removeNotSubscribed ){
            Map<String, Subreddit> remoteSubscriptions = new HashMap<>(subreddits.size());
            for (Subreddit sub : subreddits) {
                remoteSubscriptions.put(sub.getDisplayName(), sub);
            }
            List<SubscriptionModel> toRemove = new ArrayList<>();
            for (SubscriptionModel sub : current) {
                // Only SUBREDDIT rows missing from the remote list are removed. Multireddits are
                // never removed here. The frontpage entry is kept because its name is null, and
                // the "all" entry is kept because of its name.
                if (    sub.getSubscriptionType() == SubscriptionType.SUBREDDIT         &&
                        !remoteSubscriptions.containsKey(sub.getDisplayName())          &&
                        sub.getName() != null                                           &&
                        !sub.getName().equals("all")) {
                    toRemove.add(sub);
                    // The row is deleted from storage at once. Removal from the list waits until
                    // after the loop, because removing from a list while iterating over it with
                    // for-each throws ConcurrentModificationException.
                    sub.delete();
                }
            }
            current.removeAll(toRemove);
        }

        invalidateCache();
        return d.a_2.a();
    }

    private d.d_2 unsubscribeFromSubreddit( Subreddit subreddit ){
        try {
            new net.dean.jraw.managers.AccountManager( client ).unsubscribe(subreddit);
        } catch( NetworkException e ) {

        }
        return d.a_2.a().b();
    }

    /**
     * Static and leaves the cache alone; clearAccountSubscriptions pairs this with
     * invalidateCache.
     */
    static d.a_2 deleteAllSubscriptions(AccountModel account) {
        SubscriptionModel.deleteAll(SubscriptionModel.class, "account_id = ?", String.valueOf(account.getId()));
        return d.a_2.a();
    }

    final d.a_2 importSubscriptions(AccountModel account) {
        List<Subreddit> subreddits = new UserSubredditsPaginator(client, "subscriber").accumulateMergedAllSorted();
        List<MultiReddit> multireddits;
        try {
            multireddits = new MultiRedditManager(client).mine();
        } catch (ApiException e) {
            return d.a_2.a(e);
        }

        // Frontpage takes order 0 and all takes 1, subreddits follow from 2, and multireddits come
        // last. Example: three subreddits and one multireddit get orders 2, 3 and 4, then 5.
        int order = 0;
        List<SubscriptionModel> subscriptions = new ArrayList<>();
        subscriptions.add(createFrontpageSubscription(account, order++));
        subscriptions.add(createAllSubscription(account, order++));

        for (Subreddit subreddit : subreddits) {
            subscriptions.add(new SubscriptionModel(account.getId(), subreddit.getDisplayName(), subreddit.getDisplayName(), order, SubscriptionType.SUBREDDIT));
            order++;
        }

        for (MultiReddit multiReddit : multireddits) {
            subscriptions.add(new SubscriptionModel(account.getId(), multiReddit.getDisplayName(), multiReddit.getDisplayName(), order, SubscriptionType.MULTIREDDIT));
            order++;
        }

        SubscriptionModel.saveInTx(subscriptions);
        invalidateCache();
        return d.a_2.a();
    }

    final d.a_2 importDefaultSubreddits(AccountModel userless) {
        // Reads the "default" stream page by page until hasNext is false, then sorts by
        // Subreddit's natural ordering.
        SubredditStream subreddits = new SubredditStream(client, "default");
        ArrayList<Subreddit> allSubreddits = new ArrayList<>();
        while (subreddits.hasNext()) {
            allSubreddits.addAll(subreddits.next(true));
        }
        Collections.sort(allSubreddits);

        int order = 0;
        List<SubscriptionModel> subscriptions = new ArrayList<>();
        subscriptions.add(createFrontpageSubscription(userless, order++));
        subscriptions.add(createAllSubscription(userless, order++));

        for (Subreddit subreddit : allSubreddits) {
            // Unlike importSubscriptions, this uses the SubscriptionModel constructor that takes
            // no SubscriptionType.
            subscriptions.add(new SubscriptionModel(userless.getId(), subreddit.getDisplayName(), subreddit.getDisplayName(), order++));
        }

        SubscriptionModel.saveInTx(subscriptions);
        invalidateCache();
        return d.a_2.a();
    }

    public SubscriptionModel createFrontpageSubscription(AccountModel account, int order) {
        // The null name is what exempts this entry from the removal pass in syncSubscriptions.
        // Each call builds a new, unsaved object.
        return new SubscriptionModel(account.getId(), null, "frontpage", order);
    }

    public d.a_2 initializeAccount( final AccountModel account ){
        // Java evaluates accountProvider.ensureSession(account) as soon as initializeAccount runs,
        // while importSubscriptions runs only when the lambda is invoked.
        return d.a_2.a( () -> importSubscriptions( account ) )
        .c( accountProvider.ensureSession( account ) );
    }

    public d.a_2 addSubscription( final AccountModel accountModel, final String name, final String displayName, boolean doSubscribe ){
        return addSubscriptionOfType(accountModel, name, displayName, doSubscribe, SubscriptionType.SUBREDDIT);
    }

    public d.a_2 addSubscriptionOfType( final AccountModel accountModel, final String name, final String displayName, boolean doSubscribe, final SubscriptionType type ){
        // addSubscriptionRecord takes displayName before name, so the lambda swaps them back.
        // refreshCurrentAccount() is called right away, while the lambda body is deferred.
        return d.a_2.a( () -> addSubscriptionRecord(accountModel, displayName, name, type, doSubscribe) )
        .c(accountProvider.refreshCurrentAccount());
    }

    public d.a_2 removeSubscription( final AccountModel accountModel, final String name, final boolean doUnsubscribe ){
        // As in addSubscriptionOfType, refreshCurrentAccount() runs when this method is called,
        // before the deferred delete.
        return d.a_2.a( () -> deleteSubscription( accountModel, name, doUnsubscribe ) )
                .c( accountProvider.refreshCurrentAccount() );
    }

    public d.a_2 refreshAccountSubscriptions( final AccountModel accountModel, final boolean removeNotSubscribed ){
        // The lambda defers the sync itself, while refreshCurrentAccount() is evaluated
        // immediately as an argument.
        return d.a_2.a( () -> syncSubscriptions( accountModel, removeNotSubscribed ) )
                .c(accountProvider.refreshCurrentAccount());
    }

    /**
     * A logged-in account is synced from Reddit. Otherwise the userless account's defaults are
     * rebuilt through initializeCurrentAccount.
     */
    public d.a_2 refreshSubscriptions( boolean removeNotSubscribed ){
        if( accountProvider.isLoggedIn() ){
            return refreshAccountSubscriptions(accountProvider.getCurrentAccount(), removeNotSubscribed);
        } else {
            return initializeCurrentAccount();
        }
    }

    public void loadCurrentSubscription(){
        // A setting outside 0 to 2 falls through to default and leaves currentSubscription as it
        // was, which can be null.
        switch( settings.getStartSubscription() ){
            case 0: // frontpage
                currentSubscription = getFrontpageSubscription();
                break;
            case 1: // all
                currentSubscription = getAllSubscription();
                break;
            case 2: // first saved subscription
                // Fills the cache for the current account. If that account has no rows, get(0)
                // throws IndexOutOfBoundsException and the catch falls back to the frontpage
                // entry.
                warmUpCache();
                try {
                    currentSubscription = cachedSubscriptions.get(0);
                } catch( IndexOutOfBoundsException e ){
                    currentSubscription = getFrontpageSubscription();
                }
                break;
            default:
                break;
        }
    }

    public void setCurrentSubscription( SubscriptionModel subscription ){
        if( subscription == null ){ throw new IllegalArgumentException( "Subscription must not be null." ); }
        e.a.a_2.a( "Setting current subscription to: %s", subscription.getDisplayName() );
        currentSubscription = subscription;
    }

    public boolean isSubscribed( String subName ){
        // Reads only the cache. If it is null, because it was never loaded or was just
        // invalidated, the result is false without any load.
        if( cachedSubscriptions != null ){
            for( SubscriptionModel s : cachedSubscriptions ){
                // The comparison ignores case, so "AskReddit" matches a row displayed as
                // "askreddit".
                if( s.getDisplayName().equalsIgnoreCase( subName ) ){
                    return true;
                }
            }
        }
        return false;
    }

    public SubscriptionModel createAllSubscription(AccountModel account, int order) {
        // Uses "all" as both name and display name; the name "all" keeps it from being removed by
        // syncSubscriptions.
        return new SubscriptionModel(account.getId(), "all", "all", order);
    }

    public List<SubscriptionModel> getCachedSubscriptions( AccountModel accountModel ){
        if( cachedSubscriptions != null ){
            return cachedSubscriptions;
        }

        // Rows are ordered by sort_order ascending, and the result becomes the cache used by the
        // following reads.
        cachedSubscriptions = SubscriptionModel.find(SubscriptionModel.class, "account_id = ?", new String[] { String.valueOf(accountModel.getId()) }, null, "sort_order asc", null);
        return cachedSubscriptions;
    }

    public boolean isCurrentDefault() {
        // Reads the setting separately from loadCurrentSubscription. For a value outside 0 to 2
        // the switch returns false without calling getCurrentSubscription.
        switch( settings.getStartSubscription() ){
            case 0: // frontpage
                // Compares against a newly built, unsaved frontpage entry, so the result depends
                // on how SubscriptionModel defines equals.
                return getCurrentSubscription().equals(getFrontpageSubscription());
            case 1: // all
                return getCurrentSubscription().equals(getAllSubscription());
            case 2: // first saved subscription
                // Falls back to frontpage when the current account has no stored
                // subscriptions.
                return getCurrentSubscription().equals(getSubscriptions().isEmpty() ? getFrontpageSubscription() : getSubscriptions().get(0));
            default:
                return false;
        }
    }

    public d.a_2 initializeCurrentAccount() {
        final AccountModel userless = accountProvider.getUserlessAccount();
        // clearAccountSubscriptions(userless) and refreshCurrentAccount() are both evaluated when
        // this method runs. The clear's own deletion is deferred inside its lambda, as is
        // importDefaultSubreddits.
        return d.a_2.a( () -> importDefaultSubreddits( userless ) )
                .c(clearAccountSubscriptions(userless))
                .c(accountProvider.refreshCurrentAccount());
    }

    public d.a_2 clearAccountSubscriptions( final AccountModel account ){
        return d.a_2.a( () -> {
            // The deletion and the cache reset run together inside the deferred lambda, so the
            // cache is dropped only once the rows are gone.
            d.a_2 result = deleteAllSubscriptions( account );
            invalidateCache();
            return result;
        } );
    }

    public SubscriptionModel getCurrentSubscription() {
        if( currentSubscription == null ){
            // Lazy choice: the first call picks from the start_subscription setting, and later
            // calls keep that result until setCurrentSubscription replaces it.
            loadCurrentSubscription();
        }
        return currentSubscription;
    }

    public void warmUpCache() {
        e.a.a_2.a( "Warming up subscription cache" );
        // Fills cachedSubscriptions for the current account if it is empty; the returned list is
        // not used.
        getSubscriptions();
    }

    public void invalidateCache() {
        e.a.a_2.a( "Invalidating subscription cache" );
        cachedSubscriptions = null;
    }

    public List<SubscriptionModel> getSubscriptions(){
        // Through getCachedSubscriptions, so it returns whatever list is cached, even one loaded
        // for another account.
        return getCachedSubscriptions(accountProvider.getCurrentAccount());
    }

    public SubscriptionModel getFrontpageSubscription(){
        // Both this and getAllSubscription build a new unsaved entry at order 0 on each call.
        return createFrontpageSubscription(accountProvider.getCurrentAccount(), 0);
    }

    public SubscriptionModel getAllSubscription(){
        return createAllSubscription(accountProvider.getCurrentAccount(), 0);
    }
}
