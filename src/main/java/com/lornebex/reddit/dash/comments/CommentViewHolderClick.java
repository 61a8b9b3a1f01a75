package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

/**
 * Forwards to the holder rather than to a captured item, so the holder's own state at click time
 * decides the outcome.
 */
final class CommentViewHolderClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderClick(holder);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }
}
