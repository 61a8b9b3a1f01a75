package com.e.a.b;

/** Stand-in for Universal Image Loader DisplayImageOptions (obfuscated name), wrapping the real one. */
public class d_2 {
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }
}
