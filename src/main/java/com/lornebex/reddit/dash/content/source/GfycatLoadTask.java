/*
 * Defers GfycatContent.fetchMedia until call runs, so getMedia can hand out the work without
 * making the request itself. call returns fetchMedia's result, failures included.
 */
package com.lornebex.reddit.dash.content.source;

final class GfycatLoadTask implements d.c.e_2 {
    private final GfycatContent source;

    private GfycatLoadTask(GfycatContent source) {
        this.source = source;
    }

    public static d.c.e_2 create(GfycatContent source) {
        return new GfycatLoadTask(source);
    }

    @Override
    public Object call() {
        return source.fetchMedia();
    }
}
