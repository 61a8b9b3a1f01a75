/*
 * Forwards each view click, with the clicked view, to LoadingOverlayFragment.onCloseClicked. The
 * constructor is private, so create is the only way to build one.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class LoadingOverlayClickListener implements View.OnClickListener {
  private final LoadingOverlayFragment fragment;

  private LoadingOverlayClickListener(LoadingOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoadingOverlayFragment fragment) {
    return new LoadingOverlayClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCloseClicked(view);
  }

}
