/*
 * Forwards each click to CommentsAdapter$CommentViewHolder.access$3900 with the holder fixed at
 * creation.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderSeventhClick implements OnClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderSeventhClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderSeventhClick(holder);
  }

  @Override
  public void onClick(View view) {
    // The holder goes first and the clicked view second, matching the static method's parameter
    // order.
    CommentsAdapter$CommentViewHolder.access$3900(holder, view);
  }
}
