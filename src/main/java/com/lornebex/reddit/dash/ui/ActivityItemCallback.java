package com.lornebex.reddit.dash.ui;

/**
 * Told when a purchase flow ends.
 */
public interface ActivityItemCallback {

    void dispatch(ActivityMessage result, ItemMessage purchase);
}
