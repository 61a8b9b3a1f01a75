package com.lornebex.reddit.dash.content;

import android.view.View;

/**
 * Forwards imageUri, the view and the current and total counts to
 * ImageOverlayFragment.updateProgress. It is only built through create.
 */
final class ImageOverlayImageListener implements com.e.a.b.f.b_2 {
  private final ImageOverlayFragment fragment;

  private ImageOverlayImageListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static com.e.a.b.f.b_2 create(ImageOverlayFragment fragment) {
    return new ImageOverlayImageListener(fragment);
  }

  @Override
  public void a(String imageUri, View view, int current, int total) {
    fragment.updateProgress(imageUri, view, current, total);
  }

}
