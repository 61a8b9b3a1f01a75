/*
 * Click listener that hands the clicked view and its fragment to
 * WebAndCommentsFragment.access$3700.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class WebFragmentSecondClick implements OnClickListener {
  private final WebAndCommentsFragment fragment;

  private WebFragmentSecondClick(WebAndCommentsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call returns a separate listener, fixed to the fragment passed in.
   */
  public static OnClickListener create(WebAndCommentsFragment fragment) {
    return new WebFragmentSecondClick(fragment);
  }

  @Override
  public void onClick(View view) {
    WebAndCommentsFragment.access$3700(fragment, view);
  }
}
