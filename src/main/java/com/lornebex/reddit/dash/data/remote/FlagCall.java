/*
 * Stores a name and a boolean and forwards them to RedditApi.searchSubredditNames when call()
 * runs.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class FlagCall implements e_2 {
    private final String name;

    /**
     * This is passed through as the second argument without being read here.
     */
    private final boolean flag;

    private FlagCall(String name0, boolean flag0) {
        name = name0;
        flag = flag0;
    }

    public static e_2 create(String name0, boolean flag0) {
        return new FlagCall(name0, flag0);
    }

    @Override
    public Object call() {
        return RedditApi.searchSubredditNames(name, flag);
    }
}
