/*
 * Holds a contribution and a text and, when call() runs, passes them in that order to
 * RedditApi.replyContribution, returning the result as an Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.Contribution;

final class ContributionTextCall implements e_2 {
    private final Contribution contribution;

    private final String text;

    private ContributionTextCall(Contribution contribution0, String text0) {
        contribution = contribution0;
        text = text0;
    }

    /**
     * The text is stored as given, so an empty or null string reaches RedditApi unchanged.
     */
    public static e_2 create(Contribution contribution0, String text0) {
        return new ContributionTextCall(contribution0, text0);
    }

    @Override
    public Object call() {
        return RedditApi.replyContribution(contribution, text);
    }
}
