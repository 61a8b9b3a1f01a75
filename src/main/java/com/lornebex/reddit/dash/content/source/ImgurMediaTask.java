/*
 * Defers ImgurContent.loadSingleMedia until call runs, so getMedia can hand out the page fetch
 * without doing it. call returns that result, failures included.
 */
package com.lornebex.reddit.dash.content.source;

final class ImgurMediaTask implements d.c.e_2 {
    private final ImgurContent gallery;

    private ImgurMediaTask(ImgurContent gallery) {
        this.gallery = gallery;
    }

    public static d.c.e_2 create(ImgurContent gallery) {
        return new ImgurMediaTask(gallery);
    }

    @Override
    public Object call() {
        return gallery.loadSingleMedia();
    }
}
