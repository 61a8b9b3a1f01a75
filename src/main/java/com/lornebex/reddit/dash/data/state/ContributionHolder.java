package com.lornebex.reddit.dash.data.state;

import net.dean.jraw.models.PublicContribution;

/**
 * Items whose contribution can be saved. The caller picks T, so the cast is unchecked.
 */
public interface ContributionHolder
{
    void setSaved(boolean saved);

    /**
     * Gets this item's contribution.
     *
     * @return Returns this item's contribution.
     */
    <T extends PublicContribution> T getContribution();
}
