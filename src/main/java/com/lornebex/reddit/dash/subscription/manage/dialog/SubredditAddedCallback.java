/*
 * Receives the name, display text and checkbox state from the add-subreddit form.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

public interface SubredditAddedCallback {
    void onSubredditAdded(String subredditName, String displayAs, boolean subscribed);
}
