/*
 * Defers RedditApi.nextDomainPage on a held domain paginator until call() runs.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.DomainPaginator;

final class DomainPaginatorCall implements e_2 {
    /**
     * This is kept by reference, so every call() passes the same paginator object the caller
     * built, along with any state it carries.
     */
    private final DomainPaginator paginator;

    private DomainPaginatorCall(DomainPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(DomainPaginator paginator0) {
        return new DomainPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextDomainPage(paginator);
    }
}
