package com.lornebex.reddit.dash.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Completion callback for a still image. The file loaded for path goes to scaleImageView together
 * with its size and the loaded Bitmap.
 */
class ImageOverlayFragment$3 extends com.e.a.b.f.c_2 {
    final ImageOverlayFragment fragment;
    final String path;

    ImageOverlayFragment$3(ImageOverlayFragment imageoverlayfragment, String s) {
        fragment = imageoverlayfragment;
        path = s;
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
        ProgressBar progressbar;
        ProgressBar progressbar1;
        SubsamplingScaleImageView subsamplingscaleimageview;
        progressbar = fragment.progressBarIndeterminate;
        // A null field means the views are already unbound, so nothing is shown.
        if (progressbar == null) {
            return;
        }
        progressbar1 = fragment.progressBar;
        if (progressbar1 == null) {
            return;
        }
        subsamplingscaleimageview = fragment.scaleImageView;
        if (subsamplingscaleimageview == null) {
            return;
        }
        fragment.progressBarIndeterminate.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        File imageFile = fragment.imageLoader.b().a(path);
        // Read only the image dimensions from the cached file
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated. For a file that cannot be decoded,
        // Android leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        fragment.scaleImageView.a(ImageSource.b(imageFile.getAbsolutePath()).a(imageWidth, imageHeight), ImageSource.a(loadedImage));
    }
}
