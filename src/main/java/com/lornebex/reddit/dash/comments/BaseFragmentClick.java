/*
 * Routes a view click back into BaseCommentsFragment by passing the held fragment and the clicked
 * view to its static access$3400 method.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class BaseFragmentClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private BaseFragmentClick(BaseCommentsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The private constructor makes this the only way to build one, and each call returns a new
   * listener.
   */
  public static OnClickListener create(BaseCommentsFragment fragment) {
    return new BaseFragmentClick(fragment);
  }

  @Override
  public void onClick(View view) {
    BaseCommentsFragment.access$3400(fragment, view);
  }
}
