/*
 * Adapts a BaseMvpActivity to ActivitySaveCallback. Each dispatch passes its caller message
 * straight to the activity's onSetupFinished, with no checks or changes.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivitySaveCallback;

final class BaseMvpActivitySaveBridge implements ActivitySaveCallback {

    private final BaseMvpActivity activity;

    private BaseMvpActivitySaveBridge(BaseMvpActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new bridge on every call.
     */
    public static ActivitySaveCallback create(BaseMvpActivity activity) {
        return new BaseMvpActivitySaveBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage) {
        activity.onSetupFinished(callerMessage);
    }
}
