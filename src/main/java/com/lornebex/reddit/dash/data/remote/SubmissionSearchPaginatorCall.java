/*
 * Defers RedditApi.nextSearchPage on a captured search paginator until call() runs, and every
 * call() passes the same paginator instance, so any position it tracks is shared with its creator.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.SubmissionSearchPaginator;

final class SubmissionSearchPaginatorCall implements e_2 {
    private final SubmissionSearchPaginator paginator;

    private SubmissionSearchPaginatorCall(SubmissionSearchPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(SubmissionSearchPaginator paginator0) {
        return new SubmissionSearchPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextSearchPage(paginator);
    }
}
