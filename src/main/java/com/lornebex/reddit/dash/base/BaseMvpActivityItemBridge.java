/*
 * Adapts a BaseMvpActivity to ActivityItemCallback. Each dispatch forwards its caller message and
 * item message to the activity's onPurchaseFinished, unchanged and in order.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityItemCallback;
import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ItemMessage;

final class BaseMvpActivityItemBridge implements ActivityItemCallback {

    private final BaseMvpActivity activity;

    private BaseMvpActivityItemBridge(BaseMvpActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new bridge that holds the given activity.
     */
    public static ActivityItemCallback create(BaseMvpActivity activity) {
        return new BaseMvpActivityItemBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage, ItemMessage purchaseMessage) {
        activity.onPurchaseFinished(callerMessage, purchaseMessage);
    }
}
