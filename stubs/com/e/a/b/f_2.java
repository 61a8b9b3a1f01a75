package com.e.a.b;

import android.widget.ImageView;

/** Stand-in for Universal Image Loader ImageLoader (obfuscated name), extending the real one. */
public class f_2 extends com.nostra13.universalimageloader.core.ImageLoader {
    private static volatile f_2 instance;

    protected f_2() {
    }

    /** getInstance */
    public static f_2 a() {
        if (instance == null) {
            synchronized (f_2.class) {
                if (instance == null) {
                    instance = new f_2();
                }
            }
        }
        return instance;
    }

    /** init; a second configuration (a new Application) replaces the first */
    public synchronized void a(g_2 config) {
        if (isInited()) {
            destroy();
        }
        init(config.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView view) {
        displayImage(uri, view);
    }

    /** displayImage with options */
    public void a(String uri, ImageView view, d_2 options) {
        displayImage(uri, view, options == null ? null : options.options);
    }

    /** cancelDisplayTask */
    public void a(ImageView view) {
        cancelDisplayTask(view);
    }

    /** loadImage */
    public void a(String uri, com.e.a.b.a.f targetSize, d_2 options,
                  com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener,
                  com.e.a.b.f.b_2 progress) {
        loadImage(uri, targetSize, options == null ? null : options.options, listener, progress);
    }

    /** getDiskCache */
    public com.e.a.a.a.a_2 b() {
        return (com.e.a.a.a.a_2) getDiskCache();
    }
}
