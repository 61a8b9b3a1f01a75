/*
 * Holds a subreddit search paginator and passes it to RedditApi.nextSubredditSearchPage on call(),
 * and because the paginator is not copied, its state is shared with the caller.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.SubredditSearchPaginator;

final class SubredditSearchPaginatorCall implements e_2 {
    private final SubredditSearchPaginator paginator;

    private SubredditSearchPaginatorCall(SubredditSearchPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(SubredditSearchPaginator paginator0) {
        return new SubredditSearchPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextSubredditSearchPage(paginator);
    }
}
