/*
 * Deferred action that, when called, runs fetchMedia on the LazyImageSource it was created with
 * and returns that result.
 */
package com.lornebex.reddit.dash.content.source;

final class LazyImageTask implements d.c.e_2 {
    private final LazyImageSource content;

    private LazyImageTask(LazyImageSource content) {
        this.content = content;
    }

    public static d.c.e_2 of(LazyImageSource content) {
        return new LazyImageTask(content);
    }

    @Override
    public Object call() {
        return content.fetchMedia();
    }
}
