/*
 * Delivers a submitted query and its subreddit, null when unlimited.
 */
package com.lornebex.reddit.dash.subscription.search;

public interface SearchCallback {
  void onSearch(String query, String subreddit);

}
