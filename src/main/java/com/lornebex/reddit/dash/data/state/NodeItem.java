/*
 * Abstract item tied to a comment-tree node, which may be null, and requiring each subclass to say
 * whether it is an actual comment.
 */
package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.CommentNode;

public abstract class NodeItem extends BaseItem
{
    protected CommentNode node;

    public NodeItem(CommentNode node)
    {
        this.node = node;
    }

    public abstract boolean isComment();

    public CommentNode getNode()
    {
        return this.node;
    }
}
