/*
 * Receives the subscription chosen for removal and whether the user also asked to unsubscribe.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

public interface SubscriptionRemovedCallback {
    void onSubscriptionRemoved(SubscriptionModel subscription, boolean unsubscribe);
}
