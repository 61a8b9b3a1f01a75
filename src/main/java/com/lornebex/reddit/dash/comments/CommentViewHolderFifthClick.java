/*
 * Passes clicks to CommentsAdapter$CommentViewHolder.access$3700 for the held view holder.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderFifthClick implements OnClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderFifthClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderFifthClick(holder);
  }

  @Override
  public void onClick(View view) {
    // Calls a static access$3700 on the holder class rather than an instance method, so the holder
    // goes in as the first argument.
    CommentsAdapter$CommentViewHolder.access$3700(holder, view);
  }
}
