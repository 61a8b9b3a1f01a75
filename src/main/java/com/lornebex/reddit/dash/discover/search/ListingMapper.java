/*
 * Stateless shared function for the search chain that casts its argument to a Listing and converts
 * it with DiscoverSearchPresenter.toSubredditItems.
 */
package com.lornebex.reddit.dash.discover.search;

import d.c.f;

import net.dean.jraw.models.Listing;

final class ListingMapper implements f {

    private static final ListingMapper INSTANCE = new ListingMapper();

    private ListingMapper() {
        // Private constructor
    }

    public static f getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object source) {
        // Any argument that is not a Listing fails here with a ClassCastException.
        return DiscoverSearchPresenter.toSubredditItems((Listing) source);
    }
}
