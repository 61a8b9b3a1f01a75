package com.lornebex.reddit.dash.content;

import com.lornebex.reddit.dash.views.RapidImageDecoder;
import com.lornebex.reddit.dash.views.RapidRegionDecoder;

import java.io.IOException;

/**
 * Image event listener attached to scaleImageView in loadImage.
 */
class ImageOverlayFragment$4 extends com.davemorrissey.labs.subscaleview.h {
    final ImageOverlayFragment fragment;
    private boolean retried;

    ImageOverlayFragment$4(ImageOverlayFragment imageoverlayfragment) {
        fragment = imageoverlayfragment;
    }

    /**
     * The limits are relative to the scale at this point. For example, a start scale of 0.4 allows
     * zooming up to 2.0, and a double tap goes to 0.8.
     */
    public void a() {
        if (fragment.scaleImageView != null) {
            float scale = fragment.scaleImageView.getScale();
            fragment.scaleImageView.setMaxScale(5F * scale);
            fragment.scaleImageView.setDoubleTapZoomScale(2F * scale);
            fragment.scaleImageView.b();
        }
    }

    public void b(Exception e) {
        // Only an IOException triggers the retry, and only once. The decoders are swapped before
        // loadImage runs again.
        if ((e instanceof IOException) && fragment.scaleImageView != null && !retried) {
            retried = true;
            // Retry loading with the app's own decoders
            fragment.scaleImageView.setBitmapDecoderClass(RapidImageDecoder.class);
            fragment.scaleImageView.setRegionDecoderClass(RapidRegionDecoder.class);
            fragment.loadImage();
        }
    }
}
