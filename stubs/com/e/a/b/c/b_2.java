package com.e.a.b.c;

/** Stand-in for Universal Image Loader FadeInBitmapDisplayer (obfuscated name). */
public class b_2 extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {
    public b_2(int durationMillis) {
        super(durationMillis);
    }
}
