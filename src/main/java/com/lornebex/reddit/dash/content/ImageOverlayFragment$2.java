package com.lornebex.reddit.dash.content;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornebex.reddit.dash.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import uk.co.senab.photoview.PhotoView;

/**
 * Completion callback for a GIF load. The GIF is read from the loader's file for path rather than
 * from loadedImage, which holds a single frame.
 */
class ImageOverlayFragment$2 extends com.e.a.b.f.c_2 {
    final ImageOverlayFragment fragment;
    final String path;

    ImageOverlayFragment$2(ImageOverlayFragment imageoverlayfragment, String s) {
        fragment = imageoverlayfragment;
        path = s;
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
        ProgressBar progressbar;
        ProgressBar progressbar1;
        PhotoView photoview;
        progressbar = fragment.progressBarIndeterminate;
        // A null field means g() has already unbound the views, so the result is dropped.
        if (progressbar == null) {
            return;
        }
        progressbar1 = fragment.progressBar;
        if (progressbar1 == null) {
            return;
        }
        photoview = fragment.photoView;
        if (photoview == null) {
            return;
        }
        fragment.progressBarIndeterminate.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        File imageFile = fragment.imageLoader.b().a(path);
        try {
            // Kept on the fragment so that g() can call a() on it.
            fragment.gifDrawable = new GifDrawable(imageFile);
            fragment.photoView.setImageDrawable(fragment.gifDrawable);
            return;
        }
        catch (IOException ioexception) {
            Toast.makeText(fragment.l(), R.string.image_overlay_error_message, Toast.LENGTH_LONG).show();
            return;
        }
    }
}
