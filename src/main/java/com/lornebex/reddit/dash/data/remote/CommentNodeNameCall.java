/*
 * Pairs a comment node with a name string and, on call(), forwards both in that order to
 * RedditApi.insertComment, returning its result.
 */
package com.lornebex.reddit.dash.data.remote;

import d.c.e_2;

import net.dean.jraw.models.CommentNode;

final class CommentNodeNameCall implements e_2 {
    private final CommentNode node;

    private final String name;

    private CommentNodeNameCall(CommentNode node0, String name0) {
        node = node0;
        name = name0;
    }

    /**
     * Neither argument is checked for null here.
     */
    public static e_2 create(CommentNode node0, String name0) {
        return new CommentNodeNameCall(node0, name0);
    }

    @Override
    public Object call() {
        return RedditApi.insertComment(node, name);
    }
}
