/*
 * Defers RedditApi.refreshComment on the captured comment node until call() runs, then returns its
 * result as a plain Object for the caller to cast.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.CommentNode;

final class CommentNodeCall implements e_2 {
    private final CommentNode node;

    private CommentNodeCall(CommentNode node0) {
        node = node0;
    }

    public static e_2 create(CommentNode node0) {
        return new CommentNodeCall(node0);
    }

    @Override
    public Object call() {
        return RedditApi.refreshComment(node);
    }
}
