/*
 * Decodes the whole image on a worker thread, sampled by powers of two until no side exceeds
 * maxBitmapDimension, and shows it fitted in a plain ImageView; unlike the library it has no
 * tiles, zoom or pan, so the max scale and double-tap values are stored but never used.
 */
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.a.c_2;
import com.davemorrissey.labs.subscaleview.a.d_2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for SubsamplingScaleImageView over a plain ImageView: decodes the image sampled to the size limit and fits it. */
public class SubsamplingScaleImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private h listener;
    private int maxBitmapDimension = 2048;
    private float maxScale = 2f, doubleTapZoomScale = 1f;
    private Class<? extends c_2> bitmapDecoderClass;
    private Class<? extends d_2> regionDecoderClass;
    private int loadId;

    public SubsamplingScaleImageView(Context context) { this(context, null); }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnImageEventListener(h listener) { this.listener = listener; }

    public void setMaxBitmapDimensions(int max) { maxBitmapDimension = max; }

    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    public void setDoubleTapZoomScale(float scale) { this.doubleTapZoomScale = scale; }

    public void setBitmapDecoderClass(Class<? extends c_2> decoderClass) { bitmapDecoderClass = decoderClass; }

    public void setRegionDecoderClass(Class<? extends d_2> decoderClass) { regionDecoderClass = decoderClass; }

    /** The shown size of an image pixel (fitted into the view). */
    public float getScale() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) return 1f;
        return Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
    }

    /** resetScaleAndCenter */
    public void b() {
        setScaleType(ScaleType.FIT_CENTER);
        invalidate();
    }

    /** setImage(image, preview) */
    public void a(ImageSource image, ImageSource preview) {
        // Unlike the library, which throws when a preview comes with a bitmap main image or with a
        // main image lacking dimensions, any preview here is simply shown first.
        int id = ++loadId;
        if (preview != null && preview.bitmap != null) setImageBitmap(preview.bitmap);
        if (image.bitmap != null) {
            setImageBitmap(image.bitmap);
            post(() -> { if (id == loadId && listener != null) listener.a(); });
            return;
        }
        Context context = getContext();
        new Thread(() -> {
            try {
                Bitmap full = decode(context, image);
                main.post(() -> {
                    if (id != loadId) return;
                    setImageBitmap(full);
                    if (listener != null) listener.a();
                });
            } catch (Exception e) {
                main.post(() -> { if (id == loadId && listener != null) listener.b(e); });
            }
        }, "subsampling-decode").start();
    }

    private int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > maxBitmapDimension || height / sample > maxBitmapDimension) sample *= 2;
        return sample;
    }

    private Bitmap decode(Context context, ImageSource image) throws Exception {
        Uri uri = image.uri;
        if (regionDecoderClass != null) {
            d_2 decoder = regionDecoderClass.getDeclaredConstructor().newInstance();
            Point size = decoder.a(context, uri);
            try {
                Bitmap b = decoder.a(new Rect(0, 0, size.x, size.y), sampleSize(size.x, size.y));
                if (b == null) throw new RuntimeException("Region decoder returned null bitmap");
                return b;
            } finally {
                decoder.b();
            }
        }
        if (bitmapDecoderClass != null) {
            Bitmap b = bitmapDecoderClass.getDeclaredConstructor().newInstance().a(context, uri);
            if (b == null) throw new RuntimeException("Image decoder returned null bitmap");
            return b;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            if (in == null) throw new FileNotFoundException(String.valueOf(uri));
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(Math.max(bounds.outWidth, 1), Math.max(bounds.outHeight, 1));
        try (InputStream in = open(context, uri)) {
            Bitmap b = BitmapFactory.decodeStream(in, null, options);
            if (b == null) throw new RuntimeException("Image decoder returned null bitmap - the format may not be supported");
            return b;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    /** recycle: drops the image. */
    public void a() {
        loadId++;
        setImageDrawable(null);
    }
}
