/*
 * Filters the local subscription list by display name and runs remote subreddit name searches
 * whose results go back to the view through updateSearchResults.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;
import d.k;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenter extends com.b.a.a.b_2<SubscriptionView> {

    public List<SubscriptionModel> filterSubscriptions(List<SubscriptionModel> subscriptions, String subredditSearch) {

        // Matching is a case-insensitive substring test: 'pic' matches 'pics' and 'EarthPics'.
        subredditSearch = subredditSearch.toLowerCase();
        // An empty query returns the input list itself, not a copy.
        List<SubscriptionModel> filteredSubscriptions = subscriptions;

        if (!subredditSearch.isEmpty()) {
            filteredSubscriptions = new ArrayList<>();
            for (SubscriptionModel model : subscriptions) {
                if (model.getDisplayName().toLowerCase().contains(subredditSearch)) {
                    filteredSubscriptions.add(model);
                }
            }
        }

        return filteredSubscriptions;
    }

    public void searchRemote(final String query) {
        // query is final so the response still carries the text it answered, even if the search
        // box has changed since.
        RedditApi.searchSubredditNames(query, true)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new k<List<String>>() {
                    @Override
                    public void a(Throwable e) {
                        // Failures are only printed; the view keeps whatever rows it last showed.
                        e.printStackTrace();

                    }

                    @Override
                    public void A_() {

                    }

                    @Override
                    public void a(List<String> remoteSubscriptions) {
                        List<SubscriptionModel> remoteResults = new ArrayList<>();
                        for (String s : remoteSubscriptions) {
                            remoteResults.add(new SubscriptionModel(s));
                        }

                        // Names become models in their returned order and are passed on only while
                        // b() is true.
                        if (SubscriptionPresenter.this.b()) {
                            SubscriptionPresenter.this.a().updateSearchResults(remoteResults, query);
                        }
                    }
                });
    }

}
