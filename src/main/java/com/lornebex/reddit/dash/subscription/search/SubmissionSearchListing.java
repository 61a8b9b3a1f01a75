/*
 * Presenter for a Lucene-syntax submission search that can be limited to one subreddit. A single
 * SubmissionSearchPaginator holds the whole search state (query, sort, time period, subreddit);
 * the public setters change it and, by default, force a reload. loadListing runs the base logic
 * and then, while more pages remain, fetches the next page through RedditApi.nextSearchPage. Each
 * page goes through ListingToItemsFunction into convertListing and is delivered to a
 * SearchSubscriber bound to this presenter. The attached view is told about query and sort changes
 * only when one is attached.
 */
package com.lornebex.reddit.dash.subscription.search;

import com.lornebex.reddit.dash.base.listing.ListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Submission;
import net.dean.jraw.paginators.Paginator;
import net.dean.jraw.paginators.SubmissionSearchPaginator;
import net.dean.jraw.paginators.TimePeriod;

import org.greenrobot.eventbus.EventBus;

public class SubmissionSearchListing
        extends ListingPresenter<SearchListingView<SubmissionItem>> {

    protected SubmissionSearchPaginator paginator;

    public SubmissionSearchListing(EventBus eventBus, AccountManager2 accountManager,
                                   RedditClient client, String query,
                                   String subreddit) {
        super(eventBus, accountManager);
        // The initial query is set here; search later replaces it on the same paginator, so page
        // state stays in one object.
        paginator = new SubmissionSearchPaginator(client, query);
        // Syntax is set once here and no method changes it, so every query this presenter sends is
        // parsed as Lucene.
        paginator.setSyntax(SubmissionSearchPaginator.SearchSyntax.LUCENE);
        paginator.setSubreddit(subreddit);
    }

    /**
     * Wraps each Submission in a SubmissionItem in listing order; an empty listing yields an empty
     * list. The children are cast without a check, so a listing holding other thing types would
     * fail when iterated.
     */
    static d.d_2 convertListing(Listing listing) {
        List<Submission> submissions = (List<Submission>) listing.getChildren();
        // Presized to the child count because exactly one item is added per submission.
        List<SubmissionItem> items = new ArrayList<>(submissions.size());
        for(Submission submission : submissions) {
            SubmissionItem item = new SubmissionItem(submission);
            items.add(item);
        }
        return d.d_2.a(items);
    }

    /**
     * Reads both values back from the paginator so the view always gets the current sort and time
     * pair, even when only one of them changed.
     */
    private void notifySearchOptions() {
        SubmissionSearchPaginator.SearchSort sort = paginator.getSearchSorting();
        TimePeriod time = paginator.getTimePeriod();
        if(isViewAttached()) {
            getView().onSortChanged(sort, time);
        }
    }

    // User api

    public void search(String query) {
        // The query is applied before the forced, foreground reload so the request uses it; the
        // view is told about the query only after the load has been started.
        paginator.setQuery(query);
        loadListing(true, false);
        if(isViewAttached()) {
            getView().onQueryChanged(query);
        }
    }

    public void setSort(SubmissionSearchPaginator.SearchSort sort) {
        setSort(sort, true);
    }

    /**
     * With reload false the paginator changes but no fetch starts; the view is still told the new
     * sort and time period, so the UI can be updated without a network request.
     */
    public void setSort(SubmissionSearchPaginator.SearchSort sort, boolean reload) {
        e.a.a_2.a("Changing sorting to " + sort);
        paginator.setSearchSorting(sort);
        if (reload) {
            loadListing(true, false);
        }
        notifySearchOptions();
    }

    public void setTimePeriod(TimePeriod time) {
        setTimePeriod(time, true);
    }

    /**
     * Same flow as setSort: update the paginator, optionally force a foreground reload, then push
     * the combined sort and time to the view.
     */
    public void setTimePeriod(TimePeriod time, boolean reload) {
        e.a.a_2.a("Changing time period to " + time);
        paginator.setTimePeriod(time);
        if (reload) {
            loadListing(true, false);
        }
        notifySearchOptions();
    }

    // Listing api

    @Override
    public void loadListing(boolean force, boolean background) {
        // hasMore is read only after the base call returns, so whatever the base class does to it
        // in that call decides whether a page is requested.
        super.loadListing(force, background);
        if(hasMore) {
            // Pages are mapped from Listing to items by ListingToItemsFunction before reaching
            // SearchSubscriber, which receives the background flag of this call.
            RedditApi.nextSearchPage(paginator)
                    .a(ListingToItemsFunction.getInstance())
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new SearchSubscriber(this, background));
        }
    }

    public void setSubreddit(String subreddit) {
        // Only the paginator changes: there is no reload and no view notification, so the new
        // subreddit is used from the next loadListing on.
        paginator.setSubreddit(subreddit);
    }

    @Override
    protected Paginator getPaginator() {
        // Hands the search paginator to the base class as a plain Paginator.
        return paginator;
    }

    public SubmissionSearchPaginator.SearchSort getSort() {
        return paginator.getSearchSorting();
    }

    public TimePeriod getTimePeriod() {
        return paginator.getTimePeriod();
    }
}
