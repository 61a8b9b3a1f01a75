/*
 * Lists the kinds of source a stored subscription row can point to.
 */
package com.lornebex.reddit.dash.data;

public enum SubscriptionType {
    SUBREDDIT,
    MULTIREDDIT,
    DOMAIN
}
