package com.davemorrissey.labs.subscaleview.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for the subsampling view's ImageDecoder: decodes a whole image. */
public interface c_2 {
    Bitmap a(Context context, Uri uri) throws Exception;
}
