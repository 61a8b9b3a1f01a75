/*
 * Forwards each view click, with the clicked view, to VideoOverlayFragment.closeActivity. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class VideoOverlayCloseClickListener implements View.OnClickListener {
  private final VideoOverlayFragment fragment;

  private VideoOverlayCloseClickListener(VideoOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(VideoOverlayFragment fragment) {
    return new VideoOverlayCloseClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.closeActivity(view);
  }

}
