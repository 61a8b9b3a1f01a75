/*
 * Wraps a BaseMvpActivity as a Runnable whose run() calls the activity's restart(), so restarting
 * can be passed wherever a Runnable is taken.
 */
package com.lornebex.reddit.dash.base;

final class BaseMvpActivityRunnable implements Runnable {

    private final BaseMvpActivity activity;

    private BaseMvpActivityRunnable(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseMvpActivity activity) {
        return new BaseMvpActivityRunnable(activity);
    }

    @Override
    public void run() {
        activity.restart();
    }
}
