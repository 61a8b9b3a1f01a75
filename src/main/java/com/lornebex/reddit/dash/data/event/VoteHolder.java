/*
 * Pairs a VotableItem with a JRAW VoteDirection so both travel as one value. Both are fixed at
 * construction and read back unchanged through their getters.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.state.VotableItem;

import net.dean.jraw.models.VoteDirection;

public class VoteHolder {
    private VotableItem item;
    private VoteDirection direction;

    public VoteHolder(VotableItem item, VoteDirection direction) {
        this.item = item;
        this.direction = direction;
    }

    public VotableItem getItem() {
        return item;
    }

    public VoteDirection getDirection() {
        return direction;
    }
}
