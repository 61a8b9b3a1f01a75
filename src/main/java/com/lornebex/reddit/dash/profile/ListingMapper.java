package com.lornebex.reddit.dash.profile;

import net.dean.jraw.models.Contribution;
import net.dean.jraw.models.Listing;

/**
 * A stateless mapper, so one shared instance serves every page request.
 */
final class ListingMapper implements d.c.f {
    private static final ListingMapper INSTANCE = new ListingMapper();
    private ListingMapper() {
    }

    public static d.c.f instance() {
        return INSTANCE;
    }

    /**
     * Maps a listing of contributions to an observable of comment and submission items.
     */
    @Override
    public Object a(Object object) {
        // Any input that is not a Listing throws ClassCastException.
        return ContributionsPresenter.toContributions((Listing<Contribution>) object);
    }
}
