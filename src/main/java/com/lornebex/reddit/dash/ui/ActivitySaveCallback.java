package com.lornebex.reddit.dash.ui;

/**
 * Told when the billing connection is set up.
 */
public interface ActivitySaveCallback {

    void dispatch(ActivityMessage result);
}
