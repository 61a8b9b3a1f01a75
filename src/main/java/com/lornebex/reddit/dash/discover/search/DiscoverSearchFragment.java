/*
 * Lists the subreddits matching a search query in a listing layout with a toolbar. The query comes
 * from the "query" argument, and setupRecyclerView copies it into a new DiscoverSearchPresenter,
 * whose paginator keeps it from then on. When the view is ready, the toolbar is shown with the
 * query as its title and a first page is requested. The fragment is also the DiscoverSearchView
 * the presenter reports to.
 */
package com.lornebex.reddit.dash.discover.search;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.b.a.a.d_2;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.base.listing.ListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.state.SubredditItem;
import com.lornebex.reddit.dash.discover.SubredditListingAdapter;

import net.dean.jraw.RedditClient;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment for showing a list of subreddits that match a specified search query. It is associated
 * with a {@link DiscoverSearchActivity}.
 */
public class DiscoverSearchFragment extends BaseListingFragment<SubredditItem, DiscoverSearchView<SubredditItem>, DiscoverSearchPresenter>
        implements DiscoverSearchView<SubredditItem> {

    /**
     * Filled by DiscoverSearchFragment$$ViewBinder and set back to null when it unbinds.
     */
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * Taken from the application singleton when the fragment is instantiated and handed to every
     * presenter that setupRecyclerView builds.
     */
    private DashApplication application = DashApplication.getInstance();
    private AccountManager2 dataRepository = application.getUserRepository();
    private RedditClient client = application.getRedditClient();
    private EventBus eventBus = application.getBus();

    /**
     * Must be set before setupRecyclerView runs, because the presenter builds its paginator from
     * this value once and does not see later changes.
     */
    private String query;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listing_toolbar;
    }

    @Override
    protected ListingAdapter<DiscoverSearchPresenter, SubredditItem> createAdapter() {
        // The adapter shares the presenter that h() created through
        // setupRecyclerView.
        return new SubredditListingAdapter<DiscoverSearchPresenter>(l(), b);
    }

    /**
     * Sets up the toolbar after the base view setup, then loads with reset true and force false,
     * so a failure on this first load calls showNoItems before showError.
     */
    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupToolbar();
        ((DiscoverSearchPresenter) b).loadListing(true, false);
    }

    /**
     * Builds a new presenter, with its own paginator, on every call; h delegates here, so h
     * returns a fresh instance each time as well.
     */
    public DiscoverSearchPresenter setupRecyclerView() {
        return new DiscoverSearchPresenter(eventBus, dataRepository, client, query);
    }

    /**
     * The host is cast to w, so this fragment must be attached to an activity of that type; a null
     * query gives a null title.
     */
    private void setupToolbar() {
        w activity = (w) m();
        activity.a(toolbar);
        activity.m_().a(true);
        activity.m_().a(query);
    }

    @Override
    public void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        e(true);
        f(true);
        Bundle args = j();
        // Without an arguments bundle, query stays null and is passed on as null to the paginator
        // and the toolbar title.
        if (args != null) {
            query = args.getString("query");
        }
    }

    @Override
    public d_2 h() {
        return setupRecyclerView();
    }

}
