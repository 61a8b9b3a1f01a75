/*
 * Turns any click on the view it is attached to into a call to the album overlay fragment's
 * onBackClicked with that view.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class AlbumOverlayClickListener implements View.OnClickListener {
  private final AlbumOverlayFragment fragment;

  private AlbumOverlayClickListener(AlbumOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AlbumOverlayFragment fragment) {
    return new AlbumOverlayClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
