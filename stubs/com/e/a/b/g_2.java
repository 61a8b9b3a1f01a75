package com.e.a.b;

/** Stand-in for Universal Image Loader ImageLoaderConfiguration (obfuscated name), wrapping the real one. */
public class g_2 {
    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

    g_2(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
