package com.davemorrissey.labs.subscaleview.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/** Stand-in for the subsampling view's ImageRegionDecoder: a(Context, Uri) = init (image size), a(Rect, int) = decodeRegion, a() = isReady, b() = recycle. */
public interface d_2 {
    Point a(Context context, Uri uri) throws Exception;

    Bitmap a(Rect region, int sampleSize);

    boolean a();

    void b();
}
