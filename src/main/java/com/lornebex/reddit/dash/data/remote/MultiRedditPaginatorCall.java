/*
 * Defers RedditApi.nextMultiRedditPage on a captured MultiRedditPaginator until call() runs, and
 * repeated calls reuse the same paginator object rather than a copy.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.MultiRedditPaginator;

final class MultiRedditPaginatorCall implements e_2 {
    private final MultiRedditPaginator paginator;

    private MultiRedditPaginatorCall(MultiRedditPaginator paginator0) {
        paginator = paginator0;
    }

    /**
     * A new wrapper is built on each invocation, unlike the argument-free call types that share
     * one instance.
     */
    public static e_2 create(MultiRedditPaginator paginator0) {
        return new MultiRedditPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextMultiRedditPage(paginator);
    }
}
