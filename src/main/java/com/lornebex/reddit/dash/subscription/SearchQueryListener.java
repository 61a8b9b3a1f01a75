/*
 * Adapts SearchCallback to the fragment: each search, given as a query and a redditUrl, is passed
 * unchanged to SubscriptionFragment.openLink. The constructor is private, so create is the only
 * way to build one.
 */
package com.lornebex.reddit.dash.subscription;

import com.lornebex.reddit.dash.subscription.search.SearchCallback;

final class SearchQueryListener implements SearchCallback {

    private final SubscriptionFragment fragment;

    private SearchQueryListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public static SearchCallback create(SubscriptionFragment callback) {
        return new SearchQueryListener(callback);
    }

    @Override
    public void onSearch(String query, String redditUrl) {
        fragment.openLink(query, redditUrl);
    }

}
