/*
 * Passes each view click, with the clicked view, to ImageOverlayFragment.onContainerClicked. The
 * constructor is private, so instances come only from create.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class ImageOverlayHideClickListener implements View.OnClickListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayHideClickListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayHideClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onContainerClicked(view);
  }

}
