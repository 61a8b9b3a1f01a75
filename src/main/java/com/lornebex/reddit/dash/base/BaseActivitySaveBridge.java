/*
 * Adapts a BaseActivity to ActivitySaveCallback. Each dispatch passes its caller message straight
 * to the activity's onSetupFinished, with no checks or changes.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.ui.ActivityMessage;
import com.lornebex.reddit.dash.ui.ActivitySaveCallback;

final class BaseActivitySaveBridge implements ActivitySaveCallback {

    private final BaseActivity activity;

    private BaseActivitySaveBridge(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new bridge on every call.
     */
    public static ActivitySaveCallback create(BaseActivity activity) {
        return new BaseActivitySaveBridge(activity);
    }

    @Override
    public void dispatch(ActivityMessage callerMessage) {
        activity.onSetupFinished(callerMessage);
    }
}
