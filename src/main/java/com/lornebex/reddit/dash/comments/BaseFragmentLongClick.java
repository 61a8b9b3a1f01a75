/*
 * Long-click listener that forwards the pressed view to BaseCommentsFragment.access$3600 for the
 * held fragment.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnLongClickListener;

final class BaseFragmentLongClick implements OnLongClickListener {
  private final BaseCommentsFragment fragment;

  private BaseFragmentLongClick(BaseCommentsFragment fragment) {
    this.fragment = fragment;
  }

  public static OnLongClickListener create(BaseCommentsFragment fragment) {
    return new BaseFragmentLongClick(fragment);
  }

  @Override
  public boolean onLongClick(View view) {
    // The returned boolean goes straight back to Android, where true marks the long press as
    // consumed and false leaves it unconsumed.
    return BaseCommentsFragment.access$3600(fragment, view);
  }
}
