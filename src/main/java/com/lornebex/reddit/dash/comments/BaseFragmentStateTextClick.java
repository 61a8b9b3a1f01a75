/*
 * Captures a CommentItem, a string and a Snackbar together with the fragment. On click it forwards
 * all four values and the view to BaseCommentsFragment.access$3200.
 */
package com.lornebex.reddit.dash.comments;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.data.state.CommentItem;

final class BaseFragmentStateTextClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private final CommentItem state;

  /**
   * Passed through untouched; the fragment method that receives it decides what it means.
   */
  private final String text;

  private final Snackbar snackbar;

  private BaseFragmentStateTextClick(BaseCommentsFragment fragment, CommentItem state, String text,
      Snackbar snackbar) {
    this.fragment = fragment;
    this.state = state;
    this.text = text;
    this.snackbar = snackbar;
  }

  public static OnClickListener create(BaseCommentsFragment fragment, CommentItem state,
      String text, Snackbar snackbar) {
    return new BaseFragmentStateTextClick(fragment, state, text, snackbar);
  }

  @Override
  public void onClick(View view) {
    // The argument order follows the create parameters (fragment, state, text, snackbar), then the
    // view.
    BaseCommentsFragment.access$3200(fragment, state, text, snackbar, view);
  }
}
