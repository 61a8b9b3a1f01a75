/*
 * Callbacks SubscriptionListingPresenter uses to update a subscription screen, adding subreddit,
 * multireddit, moderator, subscribe-state and filter-count updates to the sortable listing view.
 */
package com.lornebex.reddit.dash.subscription;

import com.lornebex.reddit.dash.base.listing.SortableListingView;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;

import java.util.List;

import net.dean.jraw.models.MultiReddit;
import net.dean.jraw.models.Subreddit;
import net.dean.jraw.models.UserRecord;

public interface SubscriptionView<M> extends SortableListingView<M> {

    void showSubscription(SubscriptionModel subscriptionModel);

    void showMultiReddit(MultiReddit multiReddit);

    void showTitle(String result);

    void showSubreddit(Subreddit subreddit);

    void setSubscribing(boolean subscribe);

    void showSubredditError();

    void showModeratorsLoading();

    void showModeratorsError();

    void showAppSubredditPrompt();

    void showModerators(List<UserRecord> moderators);

    void setSubscribedState(boolean subscribed);

    /**
     * Called only when a page's visible result is empty and at least one submission on it was
     * filtered.
     */
    void showFilteredCount(int filtered);

    void showSubredditName(String name);
}
