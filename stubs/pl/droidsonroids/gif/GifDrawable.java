package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

/** Stand-in for android-gif-drawable GifDrawable, over the framework's ImageDecoder. */
// An animated GIF read from a file through the framework's ImageDecoder (an AnimatedImageDrawable),
// playing from the start; a() = recycle. Where the platform decoder is unavailable, the first frame is
// shown.
public class GifDrawable extends Drawable implements Animatable {
    private Drawable frames;

    public GifDrawable(File file) throws IOException {
        if (file == null) {
            throw new IOException("No GIF file");
        }
        try {
            frames = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
        } catch (RuntimeException noDecoder) {
            // Without the platform's image decoder (e.g. Robolectric's legacy graphics) show the first frame.
            Bitmap first = BitmapFactory.decodeFile(file.getPath());
            if (first == null) {
                throw new IOException("Cannot decode " + file, noDecoder);
            }
            // This fallback shows a still first frame that never animates, whereas the library
            // decodes every GIF frame with its own native decoder.
            frames = new BitmapDrawable(Resources.getSystem(), first);
        }
        frames.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                unscheduleSelf(what);
            }
        });
        start();
    }

    /** recycle(): stops the animation and frees the frames; nothing is drawn afterwards. */
    public void a() {
        stop();
        if (frames != null) {
            frames.setCallback(null);
            frames = null;
        }
    }

    @Override
    public void start() {
        if (frames instanceof Animatable animatable) {
            animatable.start();
        }
    }

    @Override
    public void stop() {
        if (frames instanceof Animatable animatable) {
            animatable.stop();
        }
    }

    @Override
    public boolean isRunning() {
        return frames instanceof Animatable animatable && animatable.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames != null) {
            frames.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (frames != null) {
            frames.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frames != null ? frames.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return frames != null ? frames.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (frames != null) {
            frames.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (frames != null) {
            frames.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
