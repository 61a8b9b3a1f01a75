/*
 * Wraps a public contribution and, only when call() is invoked, passes it to
 * RedditApi.saveContribution, returning its result.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.PublicContribution;

final class SaveContributionCall implements e_2 {
    private final PublicContribution contribution;

    private SaveContributionCall(PublicContribution contribution0) {
        contribution = contribution0;
    }

    /**
     * A new wrapper is made per call, and the contribution is held by reference, not copied.
     */
    public static e_2 create(PublicContribution contribution0) {
        return new SaveContributionCall(contribution0);
    }

    @Override
    public Object call() {
        return RedditApi.saveContribution(contribution);
    }
}
