package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentsSubmissionViewHolder;

final class SubmissionViewHolderClick implements OnClickListener {
  private final CommentsSubmissionViewHolder holder;

  private SubmissionViewHolderClick(CommentsSubmissionViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsSubmissionViewHolder holder) {
    return new SubmissionViewHolderClick(holder);
  }

  /**
   * Unlike its sibling listeners it captures no Context, so access$3700 gets only the holder and
   * the clicked view.
   */
  @Override
  public void onClick(View view) {
    CommentsAdapter.CommentsSubmissionViewHolder.access$3700(holder, view);
  }
}
