/*
 * The two-argument a(Context, Uri) must run first. It creates the decoder that the synchronized
 * a(Rect, int) reads regions from, that a() tests for, and that b() drops.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

// Region decoder for the subsampling image view, backed by rapid-decoder
public class RapidRegionDecoder implements com.davemorrissey.labs.subscaleview.a.d_2 {

    private rapid.decoder.b_2 decoder;

    @Override
    public synchronized Bitmap a(Rect sRect, int sampleSize) {
        Bitmap i = null;

        try {
            // Output size is the region divided by sampleSize with integer division, so a 1000x600
            // region at 4 gives 250x150. Any exception, including a call made before the decoder
            // exists, yields null.
            i = decoder.o()
                    .a(sRect)
                    .a( sRect.width() / sampleSize, sRect.height() / sampleSize )
                    .i();
        } catch (Exception e) {
        }

        return i;
    }

    @Override
    public Point a(Context context, Uri uri) {
        decoder = rapid.decoder.b_2.a(context, uri);
        decoder.a(true);
        return new Point(decoder.e(), decoder.f());
    }

    @Override
    public boolean a() {
        return decoder != null;
    }

    @Override
    public void b() {
        rapid.decoder.b_2.c();
        rapid.decoder.b_2.d();
        decoder.o();
        decoder = null;
    }

}
