/*
 * Captures a comment node and hands it to RedditApi.updateComment when call() runs, returning
 * whatever that call returns.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.CommentNode;

final class CommentNodeAltCall implements e_2 {
    private final CommentNode node;

    private CommentNodeAltCall(CommentNode node0) {
        node = node0;
    }

    public static e_2 create(CommentNode node0) {
        return new CommentNodeAltCall(node0);
    }

    @Override
    public Object call() {
        return RedditApi.updateComment(node);
    }
}
