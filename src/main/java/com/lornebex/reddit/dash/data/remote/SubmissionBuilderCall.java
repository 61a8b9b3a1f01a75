/*
 * Holds an AccountManager.SubmissionBuilder and passes it to RedditApi.submitPost on call(),
 * returning the result.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.managers.AccountManager;

final class SubmissionBuilderCall implements e_2 {
    /**
     * This is held by reference, so any builder settings changed after create() and before call()
     * take effect.
     */
    private final AccountManager.SubmissionBuilder builder;

    private SubmissionBuilderCall(AccountManager.SubmissionBuilder builder0) {
        builder = builder0;
    }

    public static e_2 create(AccountManager.SubmissionBuilder builder0) {
        return new SubmissionBuilderCall(builder0);
    }

    @Override
    public Object call() {
        return RedditApi.submitPost(builder);
    }
}
