/*
 * Forwards clicks to BaseCommentsFragment.access$3800 with the held fragment and the clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class BaseFragmentSeventhClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private BaseFragmentSeventhClick(BaseCommentsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor leaves this factory as the only entry point, and each call yields a
   * fresh instance.
   */
  public static OnClickListener create(BaseCommentsFragment fragment) {
    return new BaseFragmentSeventhClick(fragment);
  }

  @Override
  public void onClick(View view) {
    BaseCommentsFragment.access$3800(fragment, view);
  }
}
