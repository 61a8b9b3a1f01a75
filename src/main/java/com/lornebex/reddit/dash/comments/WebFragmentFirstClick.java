/*
 * Click listener that passes its held fragment and the clicked view to
 * WebAndCommentsFragment.access$3300.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class WebFragmentFirstClick implements OnClickListener {
  /**
   * Held for the listener's lifetime and passed unchanged on each click.
   */
  private final WebAndCommentsFragment fragment;

  private WebFragmentFirstClick(WebAndCommentsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnClickListener create(WebAndCommentsFragment fragment) {
    return new WebFragmentFirstClick(fragment);
  }

  @Override
  public void onClick(View view) {
    WebAndCommentsFragment.access$3300(fragment, view);
  }
}
