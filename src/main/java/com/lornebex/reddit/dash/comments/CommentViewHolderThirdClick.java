package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderThirdClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderThirdClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderThirdClick(holder);
  }

  /**
   * This is the downvote click. Like the upvote listener it passes only the view, leaving the
   * target comment to the holder.
   */
  @Override
  public void onClick(View view) {
    holder.downvoteComment(view);
  }
}
