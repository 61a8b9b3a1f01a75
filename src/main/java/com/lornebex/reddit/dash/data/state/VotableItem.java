package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.Thing;
import net.dean.jraw.models.VoteDirection;
import net.dean.jraw.models.attr.Votable;

/**
 * Items with a locally tracked vote. getThing returns the underlying Thing, which must also be
 * Votable.
 */
public interface VotableItem
{
    void setVote(VoteDirection vote);

    /**
     * Gets this item's contribution.
     *
     * @return Returns this item's contribution.
     */
    <T extends Thing & Votable> T getThing();

    VoteDirection getVote();
}
