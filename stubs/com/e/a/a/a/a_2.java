package com.e.a.a.a;

import java.io.File;

/** Stand-in for Universal Image Loader DiskCache (obfuscated name): a(uri) = get(uri), the cached file. */
public interface a_2 extends com.nostra13.universalimageloader.cache.disc.DiskCache {
    default File a(String imageUri) {
        return get(imageUri);
    }
}
