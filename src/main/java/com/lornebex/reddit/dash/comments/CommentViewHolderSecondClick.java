/*
 * Click listener that calls upvoteComment on the captured comment view holder with the clicked
 * view.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderSecondClick implements OnClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderSecondClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  /**
   * The private constructor makes this the only factory, and every call builds a separate
   * instance.
   */
  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderSecondClick(holder);
  }

  @Override
  public void onClick(View view) {
    holder.upvoteComment(view);
  }
}
