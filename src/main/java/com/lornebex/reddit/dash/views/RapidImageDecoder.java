package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

// Full image decoder for the subsampling image view, backed by rapid-decoder
public class RapidImageDecoder implements com.davemorrissey.labs.subscaleview.a.c_2 {

    @Override
    public Bitmap a(Context context, Uri uri) {
        // RGB_565 keeps no alpha and uses two bytes per pixel, half of ARGB_8888.
        return rapid.decoder.b_2.a(context, uri).f( true ).b(Bitmap.Config.RGB_565).i();
    }

}
