package com.lornebex.reddit.dash.content;

/**
 * The kinds of reddit link that LinkRouter distinguishes
 */
public enum LinkType {
  /**
   * Constant order carries no meaning here, since LinkRouter.classify decides which type wins.
   */
  SHORTENED,
  WIKI,
  COMMENT_PERMALINK,
  SUBMISSION, // Within subreddits
  SUBMISSION_WITHOUT_SUBREDDIT, // Generic submissions
  SUBREDDIT,
  USER,
  SEARCH,
  OTHER // Any other links
}
