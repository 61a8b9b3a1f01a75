/*
 * Captures a subreddit stream and, when call() runs, returns the result of
 * RedditApi.nextSubredditStreamPage for that same stream object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.SubredditStream;

final class SubredditStreamCall implements e_2 {
    private final SubredditStream stream;

    private SubredditStreamCall(SubredditStream stream0) {
        stream = stream0;
    }

    public static e_2 create(SubredditStream stream0) {
        return new SubredditStreamCall(stream0);
    }

    @Override
    public Object call() {
        return RedditApi.nextSubredditStreamPage(stream);
    }
}
