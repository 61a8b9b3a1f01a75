/*
 * Holds the URL and label given at creation, and on each click passes both, with the clicked view,
 * to OverlayActivity.showCaptionDialog. Each instance is fixed to one pair. The constructor is
 * private, so create is the only way in.
 */
package com.lornebex.reddit.dash.content;

import android.view.View;

final class OverlayActivityLinkClickListener implements View.OnClickListener {
  private final OverlayActivity activity;
  private final String url;
  private final String label;

  private OverlayActivityLinkClickListener(OverlayActivity activity, String url, String label) {
    this.activity = activity;
    this.url = url;
    this.label = label;
  }

  public static View.OnClickListener create(OverlayActivity activity, String url, String label) {
    return new OverlayActivityLinkClickListener(activity, url, label);
  }

  @Override
  public void onClick(View view) {
    activity.showCaptionDialog(url, label, view);
  }

}
