/*
 * Wraps a public contribution so that RedditApi.setContributionState runs on it only when call()
 * is invoked, with its result returned uncast.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.PublicContribution;

final class ContributionAltCall implements e_2 {
    private final PublicContribution contribution;

    private ContributionAltCall(PublicContribution contribution0) {
        contribution = contribution0;
    }

    public static e_2 create(PublicContribution contribution0) {
        return new ContributionAltCall(contribution0);
    }

    /**
     * No result is cached, so each call() makes the request again.
     */
    @Override
    public Object call() {
        return RedditApi.setContributionState(contribution);
    }
}
