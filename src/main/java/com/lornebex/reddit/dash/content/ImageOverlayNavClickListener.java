/*
 * Forwards each view click, with the clicked view, to ImageOverlayFragment.onCopyUrlClicked. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class ImageOverlayNavClickListener implements View.OnClickListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayNavClickListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayNavClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCopyUrlClicked(view);
  }

}
