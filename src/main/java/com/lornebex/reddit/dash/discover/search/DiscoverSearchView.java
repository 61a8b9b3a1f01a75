package com.lornebex.reddit.dash.discover.search;

import com.lornebex.reddit.dash.base.listing.ListingView;

/**
 * A {@link ListingView} representation of a {@link DiscoverSearchFragment}.
 */
public interface DiscoverSearchView<M> extends ListingView<M> {
}
