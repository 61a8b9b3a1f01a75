/*
 * Carries one SubscriptionModel, set at construction and read through getSubscription; no shown
 * method replaces it.
 */
package com.lornebex.reddit.dash.data.event;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

public class SubscriptionHolder {
    private SubscriptionModel subscription;

    public SubscriptionHolder(SubscriptionModel subscription) {
        this.subscription = subscription;
    }

    public SubscriptionModel getSubscription() {
        return subscription;
    }
}
