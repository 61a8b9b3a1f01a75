/*
 * Defers ImgurContent.loadAlbum until call runs, so getAlbums can hand out the work without
 * fetching anything. call returns loadAlbum's result, failures included.
 */
package com.lornebex.reddit.dash.content.source;

final class ImgurAlbumTask implements d.c.e_2 {
    private final ImgurContent gallery;

    private ImgurAlbumTask(ImgurContent gallery) {
        this.gallery = gallery;
    }

    public static d.c.e_2 create(ImgurContent gallery) {
        return new ImgurAlbumTask(gallery);
    }

    @Override
    public Object call() {
        return gallery.loadAlbum();
    }
}
