/*
 * Forwards each view click, with the clicked view, to ImageOverlayFragment.onDownloadClicked. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class ImageOverlayActionClickListener implements View.OnClickListener {
  private final ImageOverlayFragment fragment;

  private ImageOverlayActionClickListener(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ImageOverlayFragment fragment) {
    return new ImageOverlayActionClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDownloadClicked(view);
  }

}
