package com.lornebex.reddit.dash.ui;

/**
 * Told when the owned products have been looked up.
 */
public interface ActivityVoteCallback {

    void dispatch(ActivityMessage result, Inventory inventory);
}
