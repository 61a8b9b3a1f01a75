/*
 * Forwards each view click, with the clicked view, to ImageOverlayFragment.onOpenExternalClicked.
 * The constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class ImageOverlayMenuClickListener implements View.OnClickListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayMenuClickListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayMenuClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onOpenExternalClicked(view);
  }

}
