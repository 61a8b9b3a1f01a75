package com.lornebex.reddit.dash.content;

import android.view.View;

/**
 * Forwards clicks to ImageOverlayFragment.onImageClicked. The constructor is private, so create is
 * the only way in.
 */
final class ImageOverlayClickListener implements View.OnClickListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayClickListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onImageClicked(view);
  }

}
