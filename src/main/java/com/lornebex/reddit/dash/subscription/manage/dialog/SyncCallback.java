/*
 * Receives the two sync option flags chosen in the sync dialog.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

public interface SyncCallback {
    void onSyncOptions(boolean removeUnsubscribed, boolean keepCurrentOrder);
}
