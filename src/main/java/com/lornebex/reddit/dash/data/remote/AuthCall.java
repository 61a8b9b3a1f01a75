/*
 * Holds an OAuth helper and credentials and, only when call() runs, passes both to
 * RedditApi.easyAuthResult, returning its result unchanged as an Object.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthHelper;

final class AuthCall implements e_2 {
    private final OAuthHelper helper;

    private final Credentials credentials;

    private AuthCall(OAuthHelper helper0, Credentials credentials0) {
        helper = helper0;
        credentials = credentials0;
    }

    /**
     * This is the only way to build one, since the constructor is private; neither argument is
     * checked here.
     */
    public static e_2 create(OAuthHelper helper0, Credentials credentials0) {
        return new AuthCall(helper0, credentials0);
    }

    @Override
    public Object call() {
        return RedditApi.easyAuthResult(helper, credentials);
    }
}
