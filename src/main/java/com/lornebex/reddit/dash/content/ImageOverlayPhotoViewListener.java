/*
 * Implements the photo view callback a and passes its view and x, y coordinates unchanged to
 * ImageOverlayFragment.onPhotoTap. The constructor is private, so create is the only way in.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class ImageOverlayPhotoViewListener implements uk.co.senab.photoview.k {
  private final ImageOverlayFragment fragment;

  private ImageOverlayPhotoViewListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static uk.co.senab.photoview.k create(ImageOverlayFragment fragment) {
    return new ImageOverlayPhotoViewListener(fragment);
  }

  @Override
  public void a(View view, float x, float y) {
    fragment.onPhotoTap(view, x, y);
  }

}
