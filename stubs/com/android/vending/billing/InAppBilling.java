package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import com.lornebex.reddit.dash.ui.ActivityItemCallback;
import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivitySaveCallback;
import com.lornebex.reddit.dash.ui.ActivityVoteCallback;
import com.lornebex.reddit.dash.ui.Inventory;
import com.lornebex.reddit.dash.ui.ItemMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play's in-app billing service. It connects, reports what is owned and
 * answers every purchase as not completed: nothing is owned unless a test grants it.
 */
public final class InAppBilling {

    /** Response code of a purchase that the user did not complete. */
    public static final int RESULT_USER_CANCELED = 1;

    private static final Set<String> OWNED = new HashSet<>();

    private InAppBilling() {
    }

    public static void startSetup(Context context, ActivitySaveCallback callback) {
        callback.dispatch(new ActivityMessage(0, "Setup successful"));
    }

    public static void queryInventory(ActivityVoteCallback callback) {
        Inventory inventory = new Inventory();
        for (String sku : OWNED) {
            inventory.addPurchase(new ItemMessage(sku, "token-" + sku));
        }
        callback.dispatch(new ActivityMessage(0, "Inventory refreshed"), inventory);
    }

    public static void launchPurchaseFlow(Activity activity, String sku, ActivityItemCallback callback) {
        callback.dispatch(new ActivityMessage(RESULT_USER_CANCELED, "Purchase not completed"), null);
    }

    /** For tests only: marks a product as owned, or owns nothing again when sku is null. */
    public static void setOwnedForTest(String sku) {
        if (sku == null) {
            OWNED.clear();
        } else {
            OWNED.add(sku);
        }
    }
}
