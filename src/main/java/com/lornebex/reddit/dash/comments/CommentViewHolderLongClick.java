/*
 * Long-click listener that delegates to the captured holder's onLongClick and returns its result.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnLongClickListener;

final class CommentViewHolderLongClick implements OnLongClickListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderLongClick(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static OnLongClickListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderLongClick(holder);
  }

  @Override
  public boolean onLongClick(View view) {
    // The holder's boolean goes back to Android unchanged, and true consumes the long press.
    return holder.onLongClick(view);
  }
}
