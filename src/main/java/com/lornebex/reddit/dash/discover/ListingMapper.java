package com.lornebex.reddit.dash.discover;

import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Subreddit;

/** Turns a page of subreddits into an observable of subreddit items. */
final class ListingMapper implements d.c.f {
    private static final ListingMapper INSTANCE = new ListingMapper();

    private ListingMapper() { }

    public static d.c.f getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a Listing, or the cast fails. Holds no state, so one shared instance serves
     * every load.
     */
    @Override public Object a(Object t) {
        return SubredditStreamPresenter.toState((Listing<Subreddit>) t);
    }
}
