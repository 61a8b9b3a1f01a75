/*
 * When run, calls syncSelectedPage on the album overlay fragment it was built with. It holds no
 * other state.
 */
package com.lornebex.reddit.dash.content;

final class VideoStopRunnable implements Runnable {
  private final AlbumOverlayFragment fragment;

  private VideoStopRunnable(AlbumOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AlbumOverlayFragment fragment) {
    return new VideoStopRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.syncSelectedPage();
  }
}
