package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderFourthClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderFourthClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderFourthClick(holder);
  }

  /**
   * This is the reply click. The clicked view is the only argument, so the holder supplies the
   * comment being answered.
   */
  @Override
  public void onClick(View view) {
    holder.replyToComment(view);
  }
}
