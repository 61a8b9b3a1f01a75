/*
 * Adds to BaseActivity an object obtained from h() and held in n_3: it is attached to this
 * activity in onCreate, after the base setup has run, and detached in onDestroy. A run-time
 * switch, combined with isAdSupported, drives the banner through updateAdView. The callback and
 * restart factories return this class's own bridge objects instead of the base ones.
 */
package com.lornebex.reddit.dash.base;

import android.os.Bundle;

import com.lornebex.reddit.dash.ui.ActivityItemCallback;
import com.lornebex.reddit.dash.ui.ActivitySaveCallback;
import com.lornebex.reddit.dash.ui.ActivityVoteCallback;

/**
 * BaseActivity for screens driven by a presenter: the presenter comes from h() and is attached
 * to this activity while it lives.
 */
public abstract class BaseMvpActivity extends BaseActivity implements com.b.a.a.e_2 {

    protected com.b.a.a.d_2 n_3;

    private boolean adsEnabled = true;

    public abstract com.b.a.a.d_2 h();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n_3 = h();
        n_3.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes whether this destruction is part of a configuration change, so the detach can
        // tell a rotation from a real exit.
        n_3.detachView(isChangingConfigurations());
    }

    public void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
        updateAdView();
    }

    protected boolean isAdSupported() {
        return true;
    }

    @Override
    protected boolean shouldShowAds() {
        // Example: after setAdsEnabled(false) this is false whatever isAdSupported returns, so
        // updateAdView hides the banner.
        return adsEnabled && isAdSupported();
    }

    @Override
    ActivitySaveCallback setupCallback() {
        return BaseMvpActivitySaveBridge.create(this);
    }

    @Override
    ActivityVoteCallback inventoryCallback() {
        return BaseMvpActivityVoteBridge.create(this);
    }

    @Override
    ActivityItemCallback purchaseCallback() {
        return BaseMvpActivityItemBridge.create(this);
    }

    @Override
    Runnable restartTask() {
        return BaseMvpActivityRunnable.create(this);
    }
}
