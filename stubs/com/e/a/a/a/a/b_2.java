package com.e.a.a.a.a;

import java.io.File;

/** Stand-in for Universal Image Loader UnlimitedDiskCache (obfuscated name), handing on to the real one. */
public class b_2 extends com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
        implements com.e.a.a.a.a_2 {
    public b_2(File cacheDir) {
        super(cacheDir);
    }
}
