/*
 * Takes no input, so it keeps a single shared instance whose call() fetches
 * RedditApi.getRandomSubredditResult.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class RandomSubredditCall implements e_2 {
    private static final RandomSubredditCall instance = new RandomSubredditCall();

    private RandomSubredditCall() {
    }

    /**
     * Every call returns that same object.
     */
    public static e_2 create() {
        return instance;
    }

    @Override
    public Object call() {
        return RedditApi.getRandomSubredditResult();
    }
}
