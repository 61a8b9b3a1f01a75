package com.lornebex.reddit.dash.comments;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

/**
 * Click listener that captures a fragment, a SubmissionItem and a Snackbar when it is created. On
 * click it passes all three, plus the clicked view, to BaseCommentsFragment.access$3000.
 */
final class BaseFragmentItemClick implements OnClickListener {
  private final BaseCommentsFragment fragment;

  private final SubmissionItem item;

  /**
   * Stored as given and handed on unchanged; this class itself never shows or dismisses it.
   */
  private final Snackbar snackbar;

  private BaseFragmentItemClick(BaseCommentsFragment fragment, SubmissionItem item,
      Snackbar snackbar) {
    this.fragment = fragment;
    this.item = item;
    this.snackbar = snackbar;
  }

  public static OnClickListener create(BaseCommentsFragment fragment, SubmissionItem item,
      Snackbar snackbar) {
    return new BaseFragmentItemClick(fragment, item, snackbar);
  }

  @Override
  public void onClick(View view) {
    // The argument order is fragment, item, snackbar, view, and it must match the access$3000
    // signature.
    BaseCommentsFragment.access$3000(fragment, item, snackbar, view);
  }
}
