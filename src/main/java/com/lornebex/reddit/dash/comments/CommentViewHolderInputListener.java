/*
 * StringCallback that hands each delivered string, together with the captured holder, to
 * CommentsAdapter$CommentViewHolder.access$3100.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.views.StringCallback;

final class CommentViewHolderInputListener implements StringCallback {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderInputListener(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static StringCallback create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderInputListener(holder);
  }

  @Override
  public void deliver(String text) {
    // The string is passed on exactly as the caller of deliver gave it, with no checks, so null or
    // empty values reach the holder as they are.
    CommentsAdapter$CommentViewHolder.access$3100(holder, text);
  }
}
