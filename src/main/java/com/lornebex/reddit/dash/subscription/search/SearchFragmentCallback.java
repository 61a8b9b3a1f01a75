/*
 * Forwards a SearchCallback result to SearchFragment.search, so the dialog reports a search
 * without knowing the fragment type; it keeps a strong reference to the fragment.
 */
package com.lornebex.reddit.dash.subscription.search;

final class SearchFragmentCallback implements SearchCallback {
  private final SearchFragment fragment;

  private SearchFragmentCallback(SearchFragment fragment) {
    this.fragment = fragment;
  }

  public static SearchCallback create(SearchFragment fragment) {
    return new SearchFragmentCallback(fragment);
  }

  @Override
  public void onSearch(String query, String subreddit) {
    fragment.search(query, subreddit);
  }
}
