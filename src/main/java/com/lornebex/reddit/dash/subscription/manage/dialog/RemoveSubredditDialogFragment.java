/*
 * Asks the user to confirm removing one subscription, then reports the subscription and an
 * optional unsubscribe flag to a SubscriptionRemovedCallback. create sets both in fields, copies
 * name, display name and type into the arguments, and sets the callback as target fragment when it
 * is one. The dialog method can then rebuild the model and callback when the fields come back
 * empty. Three small listeners send the checkbox, remove and cancel clicks to
 * onUnsubscribeChanged, confirmRemove and cancel.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.w;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.SubscriptionType;
import com.lornebex.reddit.dash.data.model.SubscriptionModel;

public class RemoveSubredditDialogFragment extends w {
    public static RemoveSubredditDialogFragment create(SubscriptionModel subscription, SubscriptionRemovedCallback callback) {
        RemoveSubredditDialogFragment fragment = new RemoveSubredditDialogFragment();
        fragment.setSubscription(subscription);
        fragment.setCallback(callback);
        Bundle arguments = new Bundle();
        // These keys must match the ones read back in the dialog method. Renaming one side gives
        // null values in a rebuilt dialog.
        arguments.putString("name", subscription.getName());
        arguments.putString("displayName", subscription.getDisplayName());
        arguments.putSerializable("type", subscription.getSubscriptionType());
        fragment.g(arguments);
        // The fragment manager keeps the target, so a recreated dialog finds its callback again.
        if (callback instanceof Fragment) {
            fragment.setTargetFragment((Fragment) callback, 0);
        }

        return fragment;
    }

    private SubscriptionModel subscription;
    private SubscriptionRemovedCallback callback;

    private DashApplication app = DashApplication.getInstance();
    private AccountManager2 accountManager = app.getUserRepository();
    /**
     * Starts false and only the checkbox listener changes it. When the checkbox is not shown it
     * stays false, so confirmRemove then reports false.
     */
    private boolean unsubscribeChecked = false;

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // A recreated dialog has lost what the setters gave it.
        if (subscription == null) {
            Bundle arguments = j();
            // Only name, display name and type come from the arguments. The other constructor
            // values are the literals written here.
            subscription = new SubscriptionModel(-1, arguments.getString("name"), arguments.getString("displayName"), 0,
                    (SubscriptionType) arguments.getSerializable("type"));
            // With no target set this is null, and confirming then does nothing. A target that is
            // not a SubscriptionRemovedCallback makes this cast throw.
            callback = (SubscriptionRemovedCallback) getTargetFragment();
        }
        v builder = new v(l());
        builder.a(l().getString(R.string.remove_subreddit, subscription.getDisplayName()));

        // The unsubscribe row is added only for a logged-in user and a SUBREDDIT type. Any other
        // case shows just the remove and cancel buttons.
        if (accountManager.isLoggedIn() && subscription.getSubscriptionType() == SubscriptionType.SUBREDDIT) {
            // The single-item checked array starts from unsubscribeChecked, so a rebuild within
            // the same instance shows the box as last set. Its index is always 0, which
            // onUnsubscribeChanged ignores.
            builder.a(new CharSequence[]{a(R.string.unsubscribe)}, new boolean[]{unsubscribeChecked}, RemoveSubredditMultiChoiceListener.create(this));
        }

        builder.a(R.string.remove, RemoveSubredditConfirmListener.create(this))
                .b(R.string.cancel, RemoveSubredditCancelListener.getInstance());

        return builder.b();
    }

    void onUnsubscribeChanged(DialogInterface dialogInterface, int i, boolean b) {
        unsubscribeChecked = b;
    }

    static void cancel(DialogInterface dialogInterface, int i) {
        // DialogInterface.cancel closes the dialog as cancelled. The callback is not called on
        // this path.
        dialogInterface.cancel();
    }

    /**
     * Example: a logged-in user ticks the box, then removes, giving
     * onSubscriptionRemoved(subscription, true). Without ticking, or for a non-SUBREDDIT type, the
     * flag is false.
     */
    final void confirmRemove(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onSubscriptionRemoved(subscription, unsubscribeChecked);
        }
    }

    public void setSubscription(SubscriptionModel subscription) {
        this.subscription = subscription;
    }

    public void setCallback(SubscriptionRemovedCallback callback) {
        this.callback = callback;
    }
}
