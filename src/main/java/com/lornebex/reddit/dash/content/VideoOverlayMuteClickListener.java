/*
 * Forwards each view click, with the clicked view, to VideoOverlayFragment.copyUrl. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class VideoOverlayMuteClickListener implements View.OnClickListener {
  private final VideoOverlayFragment fragment;

  private VideoOverlayMuteClickListener(VideoOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(VideoOverlayFragment fragment) {
    return new VideoOverlayMuteClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.copyUrl(view);
  }

}
