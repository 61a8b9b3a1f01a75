/*
 * Names ListingView for discover subreddit listings and declares no methods of its own.
 */
package com.lornebex.reddit.dash.discover;

public interface DiscoverListingView<M> extends com.lornebex.reddit.dash.base.listing.ListingView<M> {
}
