package com.e.a.b;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Universal Image Loader ImageLoaderConfiguration.Builder (obfuscated name). */
// Every download goes through localreddit.Redirect.map.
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

    /** defaultDisplayImageOptions */
    public h a(d_2 options) {
        defaultDisplayImageOptions(options.options);
        return this;
    }

    /** diskCache */
    public h a(com.e.a.a.a.a_2 diskCache) {
        diskCache(diskCache);
        return this;
    }

    /** memoryCacheSizePercentage */
    public h a(int percent) {
        memoryCacheSizePercentage(percent);
        return this;
    }

    /** build */
    public g_2 a() {
        return new g_2(build());
    }
}
