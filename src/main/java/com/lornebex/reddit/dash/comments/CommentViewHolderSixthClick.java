/*
 * Routes clicks to CommentsAdapter$CommentViewHolder.access$3800, passing the captured holder and
 * the clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderSixthClick implements OnClickListener {
  /**
   * Final and set only by the private constructor, so one listener always serves the same holder.
   */
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderSixthClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderSixthClick(holder);
  }

  @Override
  public void onClick(View view) {
    CommentsAdapter$CommentViewHolder.access$3800(holder, view);
  }
}
