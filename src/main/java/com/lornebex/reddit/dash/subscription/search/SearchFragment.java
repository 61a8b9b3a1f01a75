/*
 * Shows submission search results in a list under a toolbar whose title is the query. b(Bundle)
 * reads the query and subreddit from a Bundle, and createPresenter builds a
 * SubmissionSearchListing from them; later search, sort and period changes go through the field b
 * cast to that type. The search menu item opens SearchDialogFragment, whose result returns through
 * SearchFragmentCallback into search, and e() applies vote, save and hide changes to the adapter.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.event.ItemFlag;
import com.lornebex.reddit.dash.data.event.SubmissionFlag;
import com.lornebex.reddit.dash.data.event.VoteHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ThemeUtil;

import net.dean.jraw.RedditClient;
import net.dean.jraw.paginators.SubmissionSearchPaginator;
import net.dean.jraw.paginators.TimePeriod;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseListingFragment<SubmissionItem, SearchListingView<SubmissionItem>, SubmissionSearchListing> implements SearchListingView<SubmissionItem> {
  private String query;
  private String subreddit;

  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;

  /**
   * These initializers run in order at construction and each later one reads application, so
   * DashApplication.getInstance() must already return the app when the fragment is created.
   */
  private DashApplication application = DashApplication.getInstance();
  private EventBus eventBus = application.getBus();
  private AccountManager2 dataStore = application.getUserRepository();
  private RedditClient redditClient = application.getRedditClient();

  /**
   * The subreddit is set before searching so search(query) runs with the scope the dialog chose,
   * which is null when its limit box was unchecked.
   */
  void search(String query, String subreddit) {
    ((SubmissionSearchListing)b).setSubreddit(subreddit);
    ((SubmissionSearchListing)b).search(query);
  }

  private void setupToolbar() {
    w activity = (w) m();
    activity.a(toolbar);
    activity.m_().a(true);
    // Passes the query field read in b(Bundle), so the title starts as the initial query.
    onQueryChanged(query);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_listing_toolbar;
  }

  @Override public com.b.a.a.d h() {
    return createPresenter();
  }

  @Override
  protected ListingAdapter createAdapter() {
    return setupRecyclerView();
  }

  /**
   * Checks the menu item that matches the listing's current sort and time period; a value with no
   * case here leaves every item as it was.
   */
  @Override
  public void a(Menu menu) {
    super.a(menu);

    switch (((SubmissionSearchListing)b).getSort()) {
      case RELEVANCE:
        menu.findItem(R.id.search_sort_relevance).setChecked(true); break;
      case TOP:
        menu.findItem(R.id.search_sort_top).setChecked(true); break;
      case HOT:
        menu.findItem(R.id.search_sort_hot).setChecked(true); break;
      case NEW:
        menu.findItem(R.id.search_sort_new).setChecked(true); break;
      case COMMENTS:
        menu.findItem(R.id.search_sort_comments).setChecked(true); break;
    }
    switch (((SubmissionSearchListing)b).getTimePeriod()) {
      case HOUR:
        menu.findItem(R.id.timeperiod_hour).setChecked(true); break;
      case DAY:
        menu.findItem(R.id.timeperiod_day).setChecked(true); break;
      case WEEK:
        menu.findItem(R.id.timeperiod_week).setChecked(true); break;
      case MONTH:
        menu.findItem(R.id.timeperiod_month).setChecked(true); break;
      case YEAR:
        menu.findItem(R.id.timeperiod_year).setChecked(true); break;
      case ALL:
        menu.findItem(R.id.timeperiod_all).setChecked(true); break;
    }

  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_search, menu);
    // Icon tinting starts from the color resolved from the theme's toolbarIconColor attribute.
    MenuTinter.forMenu(menu)
        .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
        .build(m());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Toolbar setup runs first, since onSortChanged and onQueryChanged both write through the same
    // ((w) m()).m_() object it configures; the first load starts last, after onSortChanged has
    // seen the listing's sort and period.
    setupToolbar();

    onSortChanged(((SubmissionSearchListing)b).getSort(), ((SubmissionSearchListing)b).getTimePeriod());
    ((SubmissionSearchListing)b).loadListing(true, false);
  }

  @Override public void onSortChanged(SubmissionSearchPaginator.SearchSort searchSort, TimePeriod timePeriod) {
    updateMenu();

    // Sort label, a bullet, then period label: TOP with WEEK gives the TOP label, " • ", then the
    // WEEK label.
    String title = a(TextStyler.searchSortLabel(searchSort)) + " \u2022 " + a(TextStyler.timePeriodLabel(timePeriod));
    ((w) m()).m_().b(title);
  }

  /**
   * Sort and period items only update the listing and return true; the search item opens the
   * dialog prefilled from this fragment's query and subreddit fields; any other id goes to the
   * parent, whose result is returned.
   */
  @Override public boolean a_(MenuItem item) {
    boolean ready = true;

    switch (item.getItemId()) {
      case R.id.search:
        SearchDialogFragment.newInstance(query, subreddit, SearchFragmentCallback.create(this))
          .show(o(), "dialog");
        break;
      case R.id.search_sort_relevance:
        ((SubmissionSearchListing)b).setSort(SubmissionSearchPaginator.SearchSort.RELEVANCE);
        break;
      case R.id.search_sort_top:
        ((SubmissionSearchListing)b).setSort(SubmissionSearchPaginator.SearchSort.TOP);
        break;
      case R.id.search_sort_hot:
        ((SubmissionSearchListing)b).setSort(SubmissionSearchPaginator.SearchSort.HOT);
        break;
      case R.id.search_sort_new:
        ((SubmissionSearchListing)b).setSort(SubmissionSearchPaginator.SearchSort.NEW);
        break;
      case R.id.search_sort_comments:
        ((SubmissionSearchListing)b).setSort(SubmissionSearchPaginator.SearchSort.COMMENTS);
        break;
      case R.id.timeperiod_hour:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.HOUR);
        break;
      case R.id.timeperiod_day:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.DAY);
        break;
      case R.id.timeperiod_week:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.WEEK);
        break;
      case R.id.timeperiod_month:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.MONTH);
        break;
      case R.id.timeperiod_year:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.YEAR);
        break;
      case R.id.timeperiod_all:
        ((SubmissionSearchListing)b).setTimePeriod(TimePeriod.ALL);
        break;
      default:
        ready = super.a_(item);
    }

    return ready;
  }

  protected SubmissionSearchAdapter setupRecyclerView() {
    // The adapter gets the same b listing the menu changes, so its vote, save and hide actions
    // reach that listing.
    return new SubmissionSearchAdapter(l(), (SubmissionSearchListing)b);
  }

  /**
   * Uses whatever query and subreddit hold when called; both are null until b(Bundle) has read
   * them.
   */
  public SubmissionSearchListing createPresenter() {
    return new SubmissionSearchListing(eventBus, dataStore, redditClient, query, subreddit);
  }

  @Override public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    e(true);
    f(true);

    Bundle args = j();
    // Without a Bundle both stay null, and Bundle.getString also gives null for a missing key; the
    // listing receives either value as is.
    if (args != null) {
      query = args.getString("query");
      subreddit = args.getString("subreddit");
    }
  }

  /**
   * Uses the parameter, not the query field, as the toolbar title.
   */
  @Override public void onQueryChanged(String query) {
    ((w) m()).m_().a(query);
  }

  @Override public void e() {
    super.e();

    // Apply changes made elsewhere (votes, saves, hides) that were posted as sticky events
    VoteHolder voteHolder = eventBus.a(VoteHolder.class);
    // Only votes on a SubmissionItem are applied and passed to eventBus.e; a vote on another item
    // type is not passed on.
    if (voteHolder != null && voteHolder.getItem() instanceof SubmissionItem) {
      ((SubmissionSearchAdapter)adapter).updateVote((SubmissionItem)voteHolder.getItem(), voteHolder.getDirection());
      eventBus.e(voteHolder);
    }
    ItemFlag savedHolder = eventBus.a(ItemFlag.class);
    if (savedHolder != null && savedHolder.getItem() instanceof SubmissionItem) {
      ((SubmissionSearchAdapter)adapter).updateSaved((SubmissionItem)savedHolder.getItem(), savedHolder.isEnabled());
      eventBus.e(savedHolder);
    }
    SubmissionFlag submissionFlag = eventBus.a(SubmissionFlag.class);
    // Unlike the two checks above, any non-null SubmissionFlag is applied with no item type test.
    if (submissionFlag != null) {
      ((SubmissionSearchAdapter)adapter).updateHidden(submissionFlag.getSubmission(), submissionFlag.isEnabled());
      eventBus.e(submissionFlag);
    }

  }
}
