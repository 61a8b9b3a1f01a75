/*
 * Loads pages of subreddit search results and pushes them to the attached view. Each loadListing
 * call first runs the base ListingPresenter logic and then, only while hasMore holds, asks
 * RedditApi for the next page from the shared SubredditSearchPaginator. ListingMapper turns the
 * raw Listing into SubredditItem objects. The subscriber guards every view call with b().
 * getPaginator hands the same paginator instance to the base class.
 */
package com.lornebex.reddit.dash.discover.search;

import com.lornebex.reddit.dash.base.listing.ListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import d.a.b.a_2;
import d.d_2;
import d.k;

import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.paginators.Paginator;
import net.dean.jraw.paginators.SubredditSearchPaginator;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter associated with a {@link DiscoverSearchFragment}.
 */
public class DiscoverSearchPresenter extends ListingPresenter<DiscoverSearchView<SubredditItem>> {

    /**
     * Created once per presenter from the query given to the constructor, so searching for a
     * different query needs a new presenter.
     */
    protected SubredditSearchPaginator paginator;

    public DiscoverSearchPresenter(EventBus eventBus, AccountManager2 dataRepository,
                                   RedditClient client, String query) {
        super(eventBus, dataRepository);
        paginator = new SubredditSearchPaginator(client, query);
    }

    @Override
    public void loadListing(final boolean reset, final boolean force) {
        // The base logic runs before hasMore is read; when hasMore is false no request is made and
        // the view gets no callback.
        super.loadListing(reset, force);

        if (hasMore) {
            RedditApi.nextSubredditSearchPage(paginator)
                    .a(ListingMapper.getInstance())
                    .a(a_2.a())
                    .b(d.g.a_2.b())
                    .b(new k<List<SubredditItem>>() {
                        // On completion the loading indicator is hidden, under the same b() guard
                        // as the other callbacks.
                        @Override
                        public void A_() {
                            if (DiscoverSearchPresenter.this.b()) {
                                DiscoverSearchPresenter.this.a().hideLoading();
                            }
                        }

                        // For a normal load (force false) the view first shows its empty state;
                        // for a forced load the earlier error is hidden instead. In both cases
                        // showError then receives the throwable and the force flag.
                        @Override
                        public void a(final Throwable e) {
                            if (DiscoverSearchPresenter.this.b()) {
                                if (!force) {
                                    DiscoverSearchPresenter.this.a().showNoItems();
                                } else {
                                    DiscoverSearchPresenter.this.a().hideError();
                                }
                                DiscoverSearchPresenter.this.a().showError(e, force);
                            }
                        }

                        // Each page arrives as one list and is passed whole to showItems.
                        @Override
                        public void a(final List<SubredditItem> subreddits) {
                            if (DiscoverSearchPresenter.this.b()) {
                                DiscoverSearchPresenter.this.a().showItems(subreddits);
                            }
                        }
                    });
        }
    }

    @Override
    protected Paginator getPaginator() {
        return paginator;
    }

    /**
     * Converts each child of the listing into a SubredditItem in the same order, e.g. 25 children
     * give a list sized 25 up front with 25 items. The list is then wrapped with d_2.a for the
     * chain. An empty listing yields an empty list.
     */
    static d_2 toSubredditItems(final Listing<Subreddit> listing) {
        List<Subreddit> subreddits = listing.getChildren();
        List<SubredditItem> items =  new ArrayList<SubredditItem>(subreddits.size());
        for (Subreddit subreddit : subreddits) {
            items.add(new SubredditItem(subreddit));
        }
        return d_2.a(items);
    }

}
