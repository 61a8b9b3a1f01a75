/*
 * Defers RedditApi.nextUserContributionPage on a held user contribution paginator until call()
 * runs, passing the same instance every time and returning the result as an Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.paginators.UserContributionPaginator;

final class UserContributionPaginatorCall implements e_2 {
    private final UserContributionPaginator paginator;

    private UserContributionPaginatorCall(UserContributionPaginator paginator0) {
        paginator = paginator0;
    }

    public static e_2 create(UserContributionPaginator paginator0) {
        return new UserContributionPaginatorCall(paginator0);
    }

    @Override
    public Object call() {
        return RedditApi.nextUserContributionPage(paginator);
    }
}
