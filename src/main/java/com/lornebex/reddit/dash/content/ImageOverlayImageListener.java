/*
 * Passes Universal Image Loader progress updates to ImageOverlayFragment.updateProgress, handing
 * on the URI, target view, current count and total count unchanged. The constructor is private, so
 * create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ImageOverlayImageListener implements ImageLoadingProgressListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayImageListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static ImageLoadingProgressListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayImageListener(fragment);
  }

  @Override
  public void onProgressUpdate(String imageUri, View view, int current, int total) {
    fragment.updateProgress(imageUri, view, current, total);
  }

}
