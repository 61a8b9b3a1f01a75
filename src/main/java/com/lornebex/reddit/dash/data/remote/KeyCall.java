/*
 * Holds one string and passes it to RedditApi.getSubredditResult only when call() runs, returning
 * the result unchanged.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class KeyCall implements e_2 {
    private final String key;

    private KeyCall(String key0) {
        key = key0;
    }

    public static e_2 create(String key0) {
        return new KeyCall(key0);
    }

    @Override
    public Object call() {
        return RedditApi.getSubredditResult(key);
    }
}
