/*
 * View callbacks for submission search results; SubmissionSearchListing calls these when the
 * search sort, time period or query changes, on top of the base listing callbacks.
 */
package com.lornebex.reddit.dash.subscription.search;

import com.lornebex.reddit.dash.base.listing.ListingView;

import net.dean.jraw.paginators.SubmissionSearchPaginator;
import net.dean.jraw.paginators.TimePeriod;

public interface SearchListingView<M> extends ListingView<M> {

    void onSortChanged(SubmissionSearchPaginator.SearchSort sort, TimePeriod time);

    void onQueryChanged(String query);

}
