/*
 * Wraps a subreddit paginator and forwards it to RedditApi.nextSubredditPage each time call()
 * runs, returning that result as a plain Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.SubredditPaginator;

final class SubredditPaginatorCall implements e_2 {
    private final SubredditPaginator paginator;

    private SubredditPaginatorCall(SubredditPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(SubredditPaginator paginator0) {
        return new SubredditPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextSubredditPage(paginator);
    }
}
