package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.CommentNode;
import net.dean.jraw.models.MoreChildren;

public class ContinuationItem extends MoreCommentsItem
{
    public ContinuationItem(CommentNode node, MoreChildren children)
    {
        super(node, children);
    }

    /**
     * Returns the full name of the continuation item.  Note that this is only
     * a reddit-like full name, and the item won't exist in the actual reddit
     * workings.
     */
    @Override
    public String getFullName()
    {
        // The "_continuation" suffix keeps this name apart from a MoreCommentsItem on the same
        // node, which would end in "_more".
        return this.node.getComment().getFullName() + "_continuation";
    }
}
