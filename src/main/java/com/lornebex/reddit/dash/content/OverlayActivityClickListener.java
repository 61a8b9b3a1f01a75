/*
 * Forwards each view click, with the clicked view, to OverlayActivity.onNavigationClicked. The
 * constructor is private, so create is the only way in.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class OverlayActivityClickListener implements View.OnClickListener {
  private final OverlayActivity activity;

  private OverlayActivityClickListener(OverlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OverlayActivity activity) {
    return new OverlayActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNavigationClicked(view);
  }

}
