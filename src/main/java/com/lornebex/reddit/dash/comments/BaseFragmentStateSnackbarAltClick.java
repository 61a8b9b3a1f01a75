/*
 * Holds a CommentItem and a Snackbar for one fragment and passes them, with the view, to
 * BaseCommentsFragment.access$3100 on click. It takes the same inputs as
 * BaseFragmentStateSnackbarClick, which targets access$3500 instead.
 */
package com.lornebex.reddit.dash.comments;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.data.state.CommentItem;

final class BaseFragmentStateSnackbarAltClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private final CommentItem state;

  private final Snackbar snackbar;

  private BaseFragmentStateSnackbarAltClick(BaseCommentsFragment fragment, CommentItem state,
      Snackbar snackbar) {
    this.fragment = fragment;
    this.state = state;
    this.snackbar = snackbar;
  }

  public static OnClickListener create(BaseCommentsFragment fragment, CommentItem state,
      Snackbar snackbar) {
    return new BaseFragmentStateSnackbarAltClick(fragment, state, snackbar);
  }

  @Override
  public void onClick(View view) {
    // Pointing this at access$3500 would change which fragment method handles the click, even
    // though the arguments look identical.
    BaseCommentsFragment.access$3100(fragment, state, snackbar, view);
  }
}
