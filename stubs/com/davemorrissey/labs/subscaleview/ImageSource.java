package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for the subsampling view's ImageSource: an image given as a file/URI (with its size) or a bitmap. */
public final class ImageSource {
    final Uri uri;
    final Bitmap bitmap;
    int width, height;

    private ImageSource(Uri uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    /** bitmap */
    public static ImageSource a(Bitmap bitmap) { return new ImageSource(null, bitmap); }

    /** uri: a path without a scheme is a file. */
    public static ImageSource b(String uri) {
        return new ImageSource(Uri.parse(uri.contains("://") ? uri : "file://" + (uri.startsWith("/") ? "" : "/") + uri), null);
    }

    /** dimensions */
    public ImageSource a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
