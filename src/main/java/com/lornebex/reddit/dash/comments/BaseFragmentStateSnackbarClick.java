/*
 * Click listener that ties one CommentItem and one Snackbar to a fragment. Each click passes them
 * and the view to BaseCommentsFragment.access$3500.
 */
package com.lornebex.reddit.dash.comments;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.data.state.CommentItem;

final class BaseFragmentStateSnackbarClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  /**
   * Final and set once, so each click reports the CommentItem reference given to create, not
   * whatever the fragment holds later.
   */
  private final CommentItem state;

  private final Snackbar snackbar;

  private BaseFragmentStateSnackbarClick(BaseCommentsFragment fragment, CommentItem state,
      Snackbar snackbar) {
    this.fragment = fragment;
    this.state = state;
    this.snackbar = snackbar;
  }

  public static OnClickListener create(BaseCommentsFragment fragment, CommentItem state,
      Snackbar snackbar) {
    return new BaseFragmentStateSnackbarClick(fragment, state, snackbar);
  }

  @Override
  public void onClick(View view) {
    BaseCommentsFragment.access$3500(fragment, state, snackbar, view);
  }
}
