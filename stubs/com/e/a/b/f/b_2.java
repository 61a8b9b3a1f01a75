package com.e.a.b.f;

import android.view.View;

/** Stand-in for Universal Image Loader ImageLoadingProgressListener (obfuscated name): a = onProgressUpdate. */
public interface b_2 extends com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    void a(String imageUri, View view, int current, int total);

    @Override
    default void onProgressUpdate(String imageUri, View view, int current, int total) {
        a(imageUri, view, current, total);
    }
}
