/*
 * Marks inbox messages as read through the reddit API on an IntentService worker thread and clears
 * their notification. onHandleIntent reads message ids from the "extra_messages" string array. It
 * calls InboxManager.setRead only when that array exists and the device is online, and cancels
 * notification 2000 only after that call returns without error.
 */
package com.lornebex.reddit.dash.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.ui.NetworkUtils;

import net.dean.jraw.RedditClient;
import net.dean.jraw.http.NetworkException;
import net.dean.jraw.managers.InboxManager;

public class MarkAsReadService extends IntentService {

    private DashApplication app = DashApplication.getInstance();
    private RedditClient client;

    public MarkAsReadService() {
        super("MarkAsReadService");
        // The client is taken from the application singleton when the service is constructed, not
        // when each intent is handled.
        client = app.getRedditClient();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String[] messages = null;
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            messages = bundle.getStringArray("extra_messages");
        }

        InboxManager manager = new InboxManager(client);

        if (messages != null && NetworkUtils.isOnline(this.getBaseContext())) {
            try {
                manager.setRead(true, messages);
                NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNM.cancel(2000);
            } catch (NetworkException e) {
                // A network failure is only logged, and notification 2000 stays posted.
                e.printStackTrace();
            }
        }
    }

}
