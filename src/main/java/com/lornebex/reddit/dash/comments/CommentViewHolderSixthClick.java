package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderSixthClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderSixthClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderSixthClick(holder);
  }

  /**
   * Uses the same static routing as access$3700, but calls access$3800; only the holder and the
   * clicked view are passed.
   */
  @Override
  public void onClick(View view) {
    CommentViewHolder.access$3800(holder, view);
  }
}
