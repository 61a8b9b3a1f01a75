/*
 * A Runnable whose run calls showDownloadDialog on the ImageOverlayFragment it was built with. The
 * constructor is private, so create is the only way in.
 */
package com.lornebex.reddit.dash.content;

final class ImageOverlayDeferredRunnable implements Runnable {
  private final ImageOverlayFragment fragment;

  private ImageOverlayDeferredRunnable(ImageOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ImageOverlayFragment fragment) {
    return new ImageOverlayDeferredRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showDownloadDialog();
  }

}
