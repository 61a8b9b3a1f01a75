package com.lornebex.reddit.dash.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;

import com.android.vending.billing.InAppBilling;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.ActivityItemCallback;
import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivitySaveCallback;
import com.lornebex.reddit.dash.ui.ActivityVoteCallback;
import com.lornebex.reddit.dash.ui.Inventory;
import com.lornebex.reddit.dash.ui.ItemMessage;
import com.lornebex.reddit.dash.ui.ThemeUtil;

/**
 * Base of the app's screens: applies the chosen theme and restarts when it changes, shows the ad
 * banner unless the screen or a purchase turns ads off, and runs the "remove ads" purchase.
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /** Product id of the "remove ads" purchase. */
    public static final String SKU_REMOVE_ADS = "remove_ads";

    /** Absent from layouts that have no banner. */
    @Bind(R.id.adView)
    View adView;

    private boolean adsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        InAppBilling.startSetup(this, setupCallback());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Most screens bind no views of their own, so the banner is looked up here.
        adView = findViewById(R.id.adView);
        updateAdView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme setting may have changed on another screen.
        if (!ThemeUtil.isThemeApplied(this)) {
            new Handler().post(restartTask());
        }
    }

    protected boolean shouldShowAds() {
        return true;
    }

    void restart() {
        recreate();
    }

    public void launchPurchaseFlow() {
        InAppBilling.launchPurchaseFlow(this, SKU_REMOVE_ADS, purchaseCallback());
    }

    /**
     * Told with the ads-removed state each time the owned products are known.
     */
    protected void onAdsRemovedChanged(boolean removed) {
    }

    void onSetupFinished(ActivityMessage result) {
        if (result.isSuccess()) {
            InAppBilling.queryInventory(inventoryCallback());
        }
    }

    void onInventoryReceived(ActivityMessage result, Inventory inventory) {
        if (result.isSuccess()) {
            setAdsRemoved(inventory.hasPurchase(SKU_REMOVE_ADS));
        }
    }

    void onPurchaseFinished(ActivityMessage result, ItemMessage purchase) {
        if (result.isSuccess() && SKU_REMOVE_ADS.equals(purchase.getSku())) {
            setAdsRemoved(true);
        }
    }

    private void setAdsRemoved(boolean removed) {
        adsRemoved = removed;
        updateAdView();
        onAdsRemovedChanged(removed);
    }

    void updateAdView() {
        if (adView != null) {
            adView.setVisibility(shouldShowAds() && !adsRemoved ? View.VISIBLE : View.GONE);
        }
    }

    ActivitySaveCallback setupCallback() {
        return BaseActivitySaveBridge.create(this);
    }

    ActivityVoteCallback inventoryCallback() {
        return BaseActivityVoteBridge.create(this);
    }

    ActivityItemCallback purchaseCallback() {
        return BaseActivityItemBridge.create(this);
    }

    Runnable restartTask() {
        return BaseActivityRunnable.create(this);
    }
}
