package com.e.a.a.a.a.a;

import java.io.File;
import java.io.IOException;

/** Stand-in for Universal Image Loader LruDiskCache (obfuscated name), handing on to the real one. */
public class f extends com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
        implements com.e.a.a.a.a_2 {
    public f(File cacheDir, com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator names,
             long maxSize) throws IOException {
        super(cacheDir, names, maxSize);
    }
}
