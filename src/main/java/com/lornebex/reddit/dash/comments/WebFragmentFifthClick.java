/*
 * Click listener that sends the clicked view and its WebAndCommentsFragment to
 * WebAndCommentsFragment.access$4300.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class WebFragmentFifthClick implements OnClickListener {
  private final WebAndCommentsFragment fragment;

  private WebFragmentFifthClick(WebAndCommentsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor leaves this factory as the only way to build one, with a fresh
   * instance on each call.
   */
  public static OnClickListener create(WebAndCommentsFragment fragment) {
    return new WebFragmentFifthClick(fragment);
  }

  @Override
  public void onClick(View view) {
    WebAndCommentsFragment.access$4300(fragment, view);
  }
}
