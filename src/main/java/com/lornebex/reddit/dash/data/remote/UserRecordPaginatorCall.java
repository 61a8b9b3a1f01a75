/*
 * Wraps a user record paginator and forwards that same object to RedditApi.nextUserRecordPage on
 * each call(), returning its result unchanged.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.UserRecordPaginator;

final class UserRecordPaginatorCall implements e_2 {
    private final UserRecordPaginator paginator;

    private UserRecordPaginatorCall(UserRecordPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(UserRecordPaginator paginator0) {
        return new UserRecordPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextUserRecordPage(paginator);
    }
}
