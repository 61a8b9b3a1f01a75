/*
 * Wraps an inbox paginator and, on each call(), passes that same instance to
 * RedditApi.nextInboxPage and returns its result as an Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.InboxPaginator;

final class InboxPaginatorCall implements e_2 {
    private final InboxPaginator paginator;

    private InboxPaginatorCall(InboxPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(InboxPaginator paginator0) {
        return new InboxPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextInboxPage(paginator);
    }
}
