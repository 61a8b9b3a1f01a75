/*
 * Pairs a thing with a vote direction and, on call(), passes both to RedditApi.voteOn, returning
 * its result.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.Thing;
import net.dean.jraw.models.VoteDirection;

final class ThingVoteCall implements e_2 {
    private final Thing thing;

    /**
     * This is forwarded exactly as given, with no null check here.
     */
    private final VoteDirection direction;

    private ThingVoteCall(Thing thing0, VoteDirection direction0) {
        thing = thing0;
        direction = direction0;
    }

    public static e_2 create(Thing thing0, VoteDirection direction0) {
        return new ThingVoteCall(thing0, direction0);
    }

    @Override
    public Object call() {
        return RedditApi.voteOn(thing, direction);
    }
}
