/*
 * Shows one subreddit stream as a paged listing, chosen by the "where" argument ("popular" or
 * "new"). b reads that argument, and createPresenter builds a SubredditStreamPresenter from the
 * application's bus, account manager and reddit client. createAdapter pairs that presenter with
 * SubredditListingAdapter, and a(View, Bundle) starts the first load.
 */
package com.lornebex.reddit.dash.discover;

import android.os.Bundle;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import net.dean.jraw.RedditClient;

public class SubredditListingFragment
        extends BaseListingFragment<SubredditItem, DiscoverListingView<SubredditItem>, SubredditStreamPresenter>
        implements DiscoverListingView<SubredditItem> {
    /**
     * These fields are filled from the DashApplication singleton when the fragment object is
     * constructed.
     */
    private DashApplication app = DashApplication.getInstance();
    private org.greenrobot.eventbus.EventBus eventBus = app.getBus();
    private AccountManager2 dataRepository = app.getUserRepository();
    private RedditClient redditClient = app.getRedditClient();

    private String where;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listing;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ((SubredditStreamPresenter) presenter).loadListing(true, false);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // Without an arguments bundle, where stays null.
        final Bundle data = j();
        if (data != null) {
            where = data.getString("where");
        }
    }

    @Override
    protected ListingAdapter<SubredditStreamPresenter, SubredditItem> createAdapter() {
        return new SubredditListingAdapter<>(l(), (SubredditStreamPresenter) presenter);
    }

    /**
     * Passes where as it stands at this call, so it is null unless b has already stored the
     * argument.
     */
    public SubredditStreamPresenter newPresenter() {
        return new SubredditStreamPresenter(eventBus, dataRepository, redditClient, where);
    }

    @Override
    public com.b.a.a.d_2 createPresenter() {
        return newPresenter();
    }
}
