/*
 * Kinds of filter; each one selects a FilterManager set and is stored by name.
 */
package com.lornebex.reddit.dash.data;

public enum FilterType {
    SUBREDDIT,
    USER,
    DOMAIN,
    KEYWORD
}
