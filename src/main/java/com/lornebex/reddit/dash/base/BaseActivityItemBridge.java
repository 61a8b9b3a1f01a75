/*
 * Adapts a BaseActivity to ActivityItemCallback. Each dispatch passes its caller message and item
 * message to the activity's onPurchaseFinished, unchanged and in the same order.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityItemCallback;
import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ItemMessage;

final class BaseActivityItemBridge implements ActivityItemCallback {

    private final BaseActivity activity;

    private BaseActivityItemBridge(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new bridge that holds the given activity.
     */
    public static ActivityItemCallback create(BaseActivity activity) {
        return new BaseActivityItemBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage, ItemMessage purchaseMessage) {
        activity.onPurchaseFinished(callerMessage, purchaseMessage);
    }
}
