/*
 * Lets the presenter hand remote search results, with the query that produced them, to the screen.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

import java.util.List;

public interface SubscriptionView extends com.b.a.a.e_2 {

    void updateSearchResults(List<SubscriptionModel> results, String search);
}
