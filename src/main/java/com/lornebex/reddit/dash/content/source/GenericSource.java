/*
 * Fallback source for URLs that no specific host check claims. It keeps the base media and type
 * handling and offers no albums.
 */
package com.lornebex.reddit.dash.content.source;

import android.content.Context;

import com.lornebex.reddit.dash.content.model.Album;

public class GenericSource extends ContentSource {

    public GenericSource(Context context, String url) {
        super(context, url);
    }

    @Override
    public d.d_2<Album> getAlbums() {
        throw new UnsupportedOperationException();
    }
}
