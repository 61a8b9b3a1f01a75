/*
 * LinkTouchMethod posts this Runnable for long presses; when run, it calls the owner's
 * dispatchLongPress with the listener captured at creation.
 */
package com.lornebex.reddit.dash.views;

final class LongPressRunnable implements Runnable {
    private final LinkClickListener listener;
    private final LinkTouchMethod owner;

    private LongPressRunnable(LinkTouchMethod owner, LinkClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(LinkTouchMethod owner, LinkClickListener listener) {
        return new LongPressRunnable(owner, listener);
    }

    @Override
    public void run() {
        this.owner.dispatchLongPress(this.listener);
    }
}
