/*
 * Forwards each view click, with the clicked view, to VideoOverlayFragment.stopPlayback. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class VideoOverlayPlayClickListener implements View.OnClickListener {
  private final VideoOverlayFragment fragment;

  private VideoOverlayPlayClickListener(VideoOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(VideoOverlayFragment fragment) {
    return new VideoOverlayPlayClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.stopPlayback(view);
  }

}
