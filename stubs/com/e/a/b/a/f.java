package com.e.a.b.a;

/** Stand-in for Universal Image Loader ImageSize (obfuscated name). */
public class f extends com.nostra13.universalimageloader.core.assist.ImageSize {
    public f(int width, int height) {
        super(width, height);
    }
}
