/*
 * Click listener that calls onItemClick on the captured CommentsAdapter$CommentViewHolder with the
 * clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderClick implements OnClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Each call makes a new listener bound to one holder; the private constructor leaves this as the
   * only way to get one.
   */
  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderClick(holder);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }
}
