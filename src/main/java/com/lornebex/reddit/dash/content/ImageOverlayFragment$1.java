package com.lornebex.reddit.dash.content;

import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.Media;

/**
 * Receives the Media fetched when the fragment's view is created. On success it stores the Media
 * and shows it. On failure it reports the url and shows a long toast.
 */
class ImageOverlayFragment$1 extends d.k<Media> {
    final ImageOverlayFragment fragment;

    ImageOverlayFragment$1(ImageOverlayFragment imageoverlayfragment) {
        fragment = imageoverlayfragment;
    }

    public void A_() {

    }

    public void a(Throwable e) {
        FirebaseCrash.a(new Exception((new StringBuilder()).append("ImageOverlay (getMedia): ").append(fragment.url).toString(), e));
        Toast.makeText(fragment.l(), R.string.image_overlay_error_message, Toast.LENGTH_LONG).show();
    }

    public void a(Media mediaresource) {
        fragment.media = mediaresource;
        fragment.loadMedia();
    }
}
