package com.e.a.b;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Universal Image Loader ImageLoaderConfiguration.Builder (obfuscated name). */
// Every download goes through localreddit.Redirect.map; the builder's members are the real ones.
public class h extends com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder {
    public h(Context context) {
        super(context);
        imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                return super.getStreamFromNetwork(localreddit.Redirect.map(imageUri), extra);
            }
        });
    }
}
