package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderLongClick implements OnLongClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderLongClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnLongClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderLongClick(holder);
  }

  /**
   * holder.onLongClick's result is returned as is; true marks the long press as consumed for
   * Android's touch handling.
   */
  @Override
  public boolean onLongClick(View view) {
    return holder.onLongClick(view);
  }
}
