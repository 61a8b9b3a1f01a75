package com.e.a.b;

import android.graphics.Bitmap;

/** Stand-in for Universal Image Loader DisplayImageOptions.Builder (obfuscated name). */
// b(boolean) = cacheInMemory, a(boolean) = cacheOnDisk, a(Config) = bitmapConfig, a(displayer), a() =
// build.
public class e_2 extends com.nostra13.universalimageloader.core.DisplayImageOptions.Builder {
    public e_2 b(boolean inMemory) {
        cacheInMemory(inMemory);
        return this;
    }

    public e_2 a(boolean onDisk) {
        cacheOnDisk(onDisk);
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        bitmapConfig(config);
        return this;
    }

    public e_2 a(com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        displayer(displayer);
        return this;
    }

    public d_2 a() {
        return new d_2(build());
    }
}
