/*
 * Offers to subscribe the current account to the dashforreddit subreddit. Only the listener paired
 * with the positive label does work: onSubscribeClick asks SubscriptionManager to add the
 * subscription. The choice labelled with subscribe_dash_subreddit_negative_button has a null
 * listener and changes nothing.
 */
package com.lornebex.reddit.dash.subscription.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionManager;

public class SubscribeDialog extends DialogFragment {
    private DashApplication app = DashApplication.getInstance();
    /**
     * Both stores are taken from the application when the instance is constructed. The account
     * itself is read only inside onSubscribeClick, so it is the one current at click time.
     */
    private AccountManager2 userData = app.getUserRepository();
    private SubscriptionManager subredditStore = app.getSubscriptionManager();

    public SubscribeDialog() {
    }

    public static SubscribeDialog newInstance() {
        return new SubscribeDialog();
    }

    private void onSubscribeClick(DialogInterface dialog, int which) {
        // The subreddit name is fixed here, and the null and true arguments are passed as given to
        // addSubscription.
        subredditStore.addSubscription(userData.getCurrentAccount(), "dashforreddit", null, true)
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .a(new d.c_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(d.l result) {
                    }

                    @Override
                    public void a(Throwable e) {
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        builder.a(R.string.subscribe_dash_subreddit_title)
                .b(R.string.subscribe_dash_subreddit_message)
                .a(R.string.subscribe_dash_subreddit_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SubscribeDialog.this.onSubscribeClick(dialog, which);
                    }
                })
                .b(R.string.subscribe_dash_subreddit_negative_button, null);

        return builder.b();
    }
}
