/*
 * Stores a string and hands it to RedditApi.getTrophiesResult when call() runs, returning that
 * result as an Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class PathCall implements e_2 {
    private final String path;

    private PathCall(String path0) {
        path = path0;
    }

    public static e_2 create(String path0) {
        return new PathCall(path0);
    }

    @Override
    public Object call() {
        return RedditApi.getTrophiesResult(path);
    }
}
