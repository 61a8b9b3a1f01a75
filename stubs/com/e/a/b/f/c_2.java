package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/** Stand-in for Universal Image Loader SimpleImageLoadingListener (obfuscated name): a = onLoadingComplete. */
public class c_2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}
