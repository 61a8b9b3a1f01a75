package rapid.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for RapidDecoder BitmapDecoder (obfuscated name) over BitmapFactory. */
// a(Context, Uri) = from, f(boolean) = mutable, b(Config) = config, a(Rect) = region, a(w, h) = scale,
// i() = decode, e()/f() = source width/height, o() = fork, a(boolean) = useBuiltInDecoder (the
// framework decoder is always used), static c()/d() clear caches (none kept).
public class b_2 {
    private final Context context;
    private final Uri uri;
    private boolean mutable;
    private Bitmap.Config config;
    private Rect region;
    private int width;
    private int height;
    private int sourceWidth = -1;
    private int sourceHeight;

    private b_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static b_2 a(Context context, Uri uri) {
        return new b_2(context, uri);
    }

    public static void c() {
    }

    public static void d() {
    }

    public b_2 a(boolean useBuiltInDecoder) {
        return this;
    }

    public b_2 f(boolean mutable) {
        this.mutable = mutable;
        return this;
    }

    public b_2 b(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public b_2 a(Rect region) {
        this.region = new Rect(region);
        return this;
    }

    public b_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** A new decoder over the same source with the same settings, without region or scale. */
    public b_2 o() {
        b_2 copy = new b_2(context, uri);
        copy.mutable = mutable;
        copy.config = config;
        copy.sourceWidth = sourceWidth;
        copy.sourceHeight = sourceHeight;
        return copy;
    }

    public int e() {
        readBounds();
        return sourceWidth;
    }

    public int f() {
        readBounds();
        return sourceHeight;
    }

    private void readBounds() {
        if (sourceWidth >= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            options.outWidth = 0;
            options.outHeight = 0;
        }
        sourceWidth = Math.max(options.outWidth, 0);
        sourceHeight = Math.max(options.outHeight, 0);
    }

    /** Decodes the image (or its region), scaled to the requested size if one was set; null on failure. */
    public Bitmap i() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        int fullWidth = region != null ? region.width() : e();
        int fullHeight = region != null ? region.height() : f();
        int sample = 1;
        while (width > 0 && height > 0 && fullWidth / (sample * 2) >= width && fullHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open()) {
            if (region != null) {
                BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(in);
                try {
                    bitmap = regionDecoder.decodeRegion(region, options);
                } finally {
                    regionDecoder.recycle();
                }
            } else {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap != null && width > 0 && height > 0
                && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    private InputStream open() throws IOException {
        String path = uri.getPath();
        if ("file".equals(uri.getScheme()) && path != null && path.startsWith("/android_asset/")) {
            return context.getAssets().open(path.substring("/android_asset/".length()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
