/*
 * Callback the adapter fires with the clicked row's view and its subscription model.
 */
package com.lornebex.reddit.dash.subscription.navigation;

import android.view.View;

import com.lornebex.reddit.dash.data.model.SubscriptionModel;

public interface OnSubscriptionClickListener {

    void onItemClick(View view, SubscriptionModel model);
}
