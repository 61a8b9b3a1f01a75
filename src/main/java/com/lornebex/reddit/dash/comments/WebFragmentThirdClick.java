/*
 * Routes clicks to WebAndCommentsFragment.access$3900 for the held fragment.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class WebFragmentThirdClick implements OnClickListener {
  /**
   * Final and set only through create, so a listener never changes fragments.
   */
  private final WebAndCommentsFragment fragment;

  private WebFragmentThirdClick(WebAndCommentsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnClickListener create(WebAndCommentsFragment fragment) {
    return new WebFragmentThirdClick(fragment);
  }

  @Override
  public void onClick(View view) {
    WebAndCommentsFragment.access$3900(fragment, view);
  }
}
