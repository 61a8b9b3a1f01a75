/*
 * Keeps one shared, stateless instance that create() always returns, and each call() asks
 * RedditApi.getTrendingSubredditsResult afresh.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class TrendingSubredditsCall implements e_2 {
    private static final TrendingSubredditsCall instance = new TrendingSubredditsCall();

    private TrendingSubredditsCall() {
    }

    public static e_2 create() {
        return instance;
    }

    @Override
    public Object call() {
        return RedditApi.getTrendingSubredditsResult();
    }
}
