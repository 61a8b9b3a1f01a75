/*
 * Adapts a BaseMvpActivity to ActivityVoteCallback. Each dispatch hands its caller message and its
 * Inventory, here named purchaseMessage, unchanged to the activity's onInventoryReceived.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivityVoteCallback;
import com.lornebex.reddit.dash.ui.Inventory;

final class BaseMvpActivityVoteBridge implements ActivityVoteCallback {

    private final BaseMvpActivity activity;

    private BaseMvpActivityVoteBridge(BaseMvpActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new bridge.
     */
    public static ActivityVoteCallback create(BaseMvpActivity activity) {
        return new BaseMvpActivityVoteBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage, Inventory purchaseMessage) {
        activity.onInventoryReceived(callerMessage, purchaseMessage);
    }
}
