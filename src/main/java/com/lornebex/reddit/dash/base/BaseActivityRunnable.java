/*
 * Wraps a BaseActivity as a Runnable whose run() calls the activity's restart(), so restarting can
 * be handed to anything that takes a Runnable.
 */
package com.lornebex.reddit.dash.base;

final class BaseActivityRunnable implements Runnable {

    private final BaseActivity activity;

    private BaseActivityRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new BaseActivityRunnable(activity);
    }

    @Override
    public void run() {
        activity.restart();
    }
}
