/*
 * Stateless singleton function whose a method casts its argument to a jraw Listing and returns
 * SubmissionSearchListing.convertListing of it, so search pages can be mapped to submission items.
 */
package com.lornebex.reddit.dash.subscription.search;

import net.dean.jraw.models.Listing;

final class ListingToItemsFunction implements d.c.f {

    private static final ListingToItemsFunction INSTANCE = new ListingToItemsFunction();

    private ListingToItemsFunction() {}

    public static d.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object listing) {
        // The cast fails with ClassCastException if anything other than a Listing is passed in.
        return SubmissionSearchListing.convertListing((Listing) listing);
    }
}
