/*
 * Click listener whose only job is to pass the clicked view and its fragment to
 * BaseCommentsFragment.access$3700.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class BaseFragmentSixthClick implements OnClickListener {
  /**
   * Captured once at creation and reused for every click this listener receives.
   */
  private final BaseCommentsFragment fragment;

  private BaseFragmentSixthClick(BaseCommentsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnClickListener create(BaseCommentsFragment fragment) {
    return new BaseFragmentSixthClick(fragment);
  }

  @Override
  public void onClick(View view) {
    BaseCommentsFragment.access$3700(fragment, view);
  }
}
