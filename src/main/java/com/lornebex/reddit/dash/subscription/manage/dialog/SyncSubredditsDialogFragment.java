/*
 * Lets the user choose sync options, then reports them to a SyncCallback when sync is confirmed.
 * The dialog method lists different checkbox items by login state and attaches a listener that
 * matches that list's indices. The toggles update two boolean fields. confirmSync reads those
 * fields and calls the callback, and cancel closes the dialog without calling it.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;

public class SyncSubredditsDialogFragment extends w {
    public static SyncSubredditsDialogFragment create(SyncCallback callback) {
        SyncSubredditsDialogFragment fragment = new SyncSubredditsDialogFragment();
        fragment.setCallback(callback);

        return fragment;
    }

    private SyncCallback callback;

    private DashApplication app = DashApplication.getInstance();
    private AccountManager2 accountManager = app.getUserRepository();
    /**
     * Both flags start false. removeUnsubscribed can change only through the logged-in list, so a
     * logged-out confirm always reports it as false.
     */
    private boolean removeUnsubscribed = false;
    private boolean keepCurrentOrder = false;

    @Override
    public Dialog a(Bundle savedInstanceState) {
        v builder = new v(l());
        builder.a(R.string.sync_subreddits);

        // Logged in gives two items with SyncOptionsListener, where index 0 maps to
        // removeUnsubscribed and index 1 to keepCurrentOrder.
        if (accountManager.isLoggedIn()) {
            CharSequence[] items = new CharSequence[]{a(R.string.remove_unsubscribed_subreddits), a(R.string.keep_current_order)};
            boolean[] values = new boolean[]{removeUnsubscribed, keepCurrentOrder};
            builder.a(items, values, SyncOptionsListener.create(this));
        } else {
            // Here keep current order sits at index 0. A separate listener is needed: with
            // SyncOptionsListener, ticking it (i=0) would set removeUnsubscribed instead of
            // keepCurrentOrder.
            builder.a(new CharSequence[] {a(R.string.keep_current_order)}, new boolean[] {keepCurrentOrder}, SyncCurrentOrderListener.create(this));
        }
        builder.a(R.string.sync, SyncConfirmListener.create(this))
                .b(R.string.cancel, SyncCancelListener.getInstance());

        return builder.b();
    }

    void onKeepOrderChanged(DialogInterface dialogInterface, int i, boolean b) {
        // Sets keepCurrentOrder from the new checked state and ignores the index, which is safe
        // only for the single-item list.
        keepCurrentOrder = b;
    }

    static void cancel(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    // Index 0 is "remove unsubscribed", index 1 is "keep current order".
    void onSyncOptionChanged(DialogInterface dialogInterface, int i, boolean b) {
        // Any index other than 0 or 1 leaves both flags unchanged.
        if (i == 0) {
            removeUnsubscribed = b;
        } else if (i == 1) {
            keepCurrentOrder = b;
        }
    }

    /**
     * Example: logged in, ticking only keep current order gives onSyncOptions(false, true).
     * Nothing happens without a callback.
     */
    final void confirmSync(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onSyncOptions(removeUnsubscribed, keepCurrentOrder);
        }
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }
}
