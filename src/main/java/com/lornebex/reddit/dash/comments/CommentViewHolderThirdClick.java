/*
 * Click listener that calls downvoteComment on its captured comment view holder with the view that
 * was clicked.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class CommentViewHolderThirdClick implements OnClickListener {
  /**
   * Set once through create, so a listener never switches to a different holder.
   */
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderThirdClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderThirdClick(holder);
  }

  @Override
  public void onClick(View view) {
    holder.downvoteComment(view);
  }
}
