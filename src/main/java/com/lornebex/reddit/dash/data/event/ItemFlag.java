/*
 * Pairs a ContributionHolder with a boolean flag. Both are fixed at construction, since no setter
 * exists, and each is read through its own getter.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.state.ContributionHolder;

public class ItemFlag {
    private ContributionHolder item;
    private boolean enabled;

    public ItemFlag(ContributionHolder item, boolean enabled) {
        this.item = item;
        this.enabled = enabled;
    }

    public ContributionHolder getItem() {
        return item;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
