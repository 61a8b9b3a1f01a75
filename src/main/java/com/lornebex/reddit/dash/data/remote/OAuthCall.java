/*
 * Holds an OAuth helper, a token string and credentials, and on call() passes all three in that
 * order to RedditApi.onUserChallenge, returning its result.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthHelper;

final class OAuthCall implements e_2 {
    private final OAuthHelper helper;

    private final String token;

    private final Credentials credentials;

    private OAuthCall(OAuthHelper helper0, String token0, Credentials credentials0) {
        helper = helper0;
        token = token0;
        credentials = credentials0;
    }

    public static e_2 create(OAuthHelper helper0, String token0, Credentials credentials0) {
        return new OAuthCall(helper0, token0, credentials0);
    }

    @Override
    public Object call() {
        // Nothing is cached, so each call() sends the three stored values again.
        return RedditApi.onUserChallenge(helper, token, credentials);
    }
}
