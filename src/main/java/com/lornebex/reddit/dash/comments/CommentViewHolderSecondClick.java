package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderSecondClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderSecondClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderSecondClick(holder);
  }

  /**
   * This is the upvote click. The class keeps no comment data, so the holder must know which
   * comment it shows.
   */
  @Override
  public void onClick(View view) {
    holder.upvoteComment(view);
  }
}
