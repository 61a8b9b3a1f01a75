/*
 * Click listener that calls replyToComment on its captured comment view holder, handing over the
 * clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderFourthClick implements OnClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderFourthClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Returns a new listener on each call, each one fixed to the holder passed in.
   */
  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderFourthClick(holder);
  }

  @Override
  public void onClick(View view) {
    holder.replyToComment(view);
  }
}
