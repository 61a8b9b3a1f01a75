/*
 * Holds one string and, on call(), returns whatever RedditApi.getUserResult gives for it.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

final class StringCall implements e_2 {
    private final String value;

    private StringCall(String value0) {
        value = value0;
    }

    public static e_2 create(String value0) {
        return new StringCall(value0);
    }

    @Override
    public Object call() {
        return RedditApi.getUserResult(value);
    }
}
