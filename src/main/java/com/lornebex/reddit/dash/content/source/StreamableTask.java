/*
 * Deferred action that, when called, runs fetchVideo on its StreamableSource and returns that
 * result.
 */
package com.lornebex.reddit.dash.content.source;

final class StreamableTask implements d.c.e_2 {
    private final StreamableSource content;

    private StreamableTask(StreamableSource content) {
        this.content = content;
    }

    public static d.c.e_2 of(StreamableSource content) {
        return new StreamableTask(content);
    }

    @Override
    public Object call() {
        return content.fetchVideo();
    }
}
