/*
 * Pages through a jraw SubredditStream for one "where" value. loadListing runs the superclass step
 * and, while hasMore is set, fetches the next page through RedditApi. ListingMapper turns that
 * page into SubredditItem rows via toState, and a SubredditStreamSubscriber receives them with
 * forceReload as its refreshing flag. getPaginator exposes the same stream to ListingPresenter.
 */
package com.lornebex.reddit.dash.discover;

import java.util.ArrayList;
import java.util.List;

import com.lornebex.reddit.dash.base.listing.ListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.paginators.Paginator;
import net.dean.jraw.paginators.SubredditStream;

public class SubredditStreamPresenter extends ListingPresenter<DiscoverListingView<SubredditItem>> {
    /**
     * Wraps each child subreddit in a SubredditItem, keeping the page order. An empty page yields
     * an empty list.
     */
    static d.d_2 toState(Listing<Subreddit> listing) {
        final List<Subreddit> subreddits = listing.getChildren();
        final List<SubredditItem> items = new ArrayList<>(subreddits.size());

        for (final Subreddit subreddit : subreddits) {
            items.add(new SubredditItem(subreddit));
        }

        return d.d_2.a(items);
    }

    protected SubredditStream stream;

    public SubredditStreamPresenter(org.greenrobot.eventbus.EventBus eventBus, AccountManager2 dataRepository,
            RedditClient redditClient, String where) {
        super(eventBus, dataRepository);
        stream = new SubredditStream(redditClient, where);
    }

    @Override protected Paginator getPaginator() {
        return stream;
    }

    @Override public void loadListing(boolean clear, boolean forceReload) {
        super.loadListing(clear, forceReload);
        // When hasMore is false, no request is made and the view gets no callback from this call.
        if (hasMore) {
            RedditApi.nextSubredditStreamPage(stream)
                    .a(ListingMapper.getInstance())
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new SubredditStreamSubscriber(this, forceReload));
        }
    }
}
