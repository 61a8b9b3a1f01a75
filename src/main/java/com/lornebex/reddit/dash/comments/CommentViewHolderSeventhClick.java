package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

import com.lornebex.reddit.dash.comments.CommentsAdapter.CommentViewHolder;

final class CommentViewHolderSeventhClick implements OnClickListener {
  private final CommentViewHolder holder;

  private CommentViewHolderSeventhClick(CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentViewHolder holder) {
    return new CommentViewHolderSeventhClick(holder);
  }

  /**
   * Calls access$3900 statically with the holder and the clicked view; the listener adds no state
   * of its own.
   */
  @Override
  public void onClick(View view) {
    CommentViewHolder.access$3900(holder, view);
  }
}
