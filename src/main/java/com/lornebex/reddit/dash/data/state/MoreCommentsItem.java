package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.MoreChildren;

/**
 * Placeholder for children not yet loaded under a comment node. loaded starts false and is only
 * changed by callers.
 */
public class MoreCommentsItem extends NodeItem
{
    private MoreChildren moreChildren;
    private boolean loaded;

    public MoreCommentsItem(CommentNode node, MoreChildren children)
    {
        super(node);
        this.moreChildren = children;
        loaded = false;
    }

    public MoreChildren getMoreChildren()
    {
        return this.moreChildren;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    /**
     * Returns the full name of the more comments item.  Note that this is only
     * a reddit-like full name, and the item won't exist in the actual reddit
     * workings.
     */
    @Override
    public String getFullName()
    {
        // Synthetic: the node's comment full name plus "_more", for example "t1_abc_more". This
        // keeps it apart from the comment's own name. It needs a non-null node.
        return this.node.getComment().getFullName() + "_more";
    }

    /**
     * Will always return false
     *
     * @return Returns false
     */
    @Override
    public boolean isComment()
    {
        return false;
    }

    /**
     * Gets whether or not this more children item has been loaded.
     *
     * @return Returns whether this more children item has been loaded.
     */
    public boolean isLoaded()
    {
        return this.loaded;
    }
}
