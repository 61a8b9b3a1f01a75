/*
 * Forwards clicks to WebAndCommentsFragment.access$4100 with the fragment captured at creation.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class WebFragmentFourthClick implements OnClickListener {
  private final WebAndCommentsFragment fragment;

  private WebFragmentFourthClick(WebAndCommentsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnClickListener create(WebAndCommentsFragment fragment) {
    return new WebFragmentFourthClick(fragment);
  }

  @Override
  public void onClick(View view) {
    // The fragment goes first and the view second, matching the static method's parameter order.
    WebAndCommentsFragment.access$4100(fragment, view);
  }
}
