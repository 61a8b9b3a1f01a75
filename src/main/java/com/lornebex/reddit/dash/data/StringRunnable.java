/*
 * Wraps one string in a Runnable; each run passes that string to ViewedPostsStore.saveViewed, and
 * create is the only way to build one.
 */
package com.lornebex.reddit.dash.data;

final class StringRunnable implements Runnable {
    private final String text;

    /**
     * Private, so instances come only from create, which returns them typed as plain Runnable.
     */
    private StringRunnable(String text) {
        this.text = text;
    }

    public static Runnable create(String text) {
        return new StringRunnable(text);
    }

    @Override
    public void run() {
        ViewedPostsStore.saveViewed(text);
    }
}
