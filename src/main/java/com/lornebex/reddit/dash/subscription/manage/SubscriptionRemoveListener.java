/*
 * Callback for a request to remove a subscription, implemented by ManageSubscriptionsFragment.
 */
package com.lornebex.reddit.dash.subscription.manage;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

interface SubscriptionRemoveListener {

	void onRemoveRequested(SubscriptionModel subscription);
}
