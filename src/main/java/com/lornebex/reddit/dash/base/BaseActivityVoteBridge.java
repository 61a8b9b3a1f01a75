/*
 * Adapts a BaseActivity to ActivityVoteCallback. Each dispatch hands its caller message and its
 * Inventory, here named purchaseMessage, unchanged to the activity's onInventoryReceived.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivityVoteCallback;
import com.lornebex.reddit.dash.ui.Inventory;

final class BaseActivityVoteBridge implements ActivityVoteCallback {

    private final BaseActivity activity;

    private BaseActivityVoteBridge(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new bridge.
     */
    public static ActivityVoteCallback create(BaseActivity activity) {
        return new BaseActivityVoteBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage, Inventory purchaseMessage) {
        activity.onInventoryReceived(callerMessage, purchaseMessage);
    }
}
