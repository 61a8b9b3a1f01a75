/*
 * DeleteCommentListener that calls collapseComment on the captured
 * CommentsAdapter$CommentViewHolder when the dialog reports confirmation.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.comments.dialog.DeleteCommentListener;

final class CommentViewHolderDialogListener implements DeleteCommentListener {
  private final CommentsAdapter$CommentViewHolder holder;

  private CommentViewHolderDialogListener(CommentsAdapter$CommentViewHolder holder) {
    this.holder = holder;
  }

  public static DeleteCommentListener create(CommentsAdapter$CommentViewHolder holder) {
    return new CommentViewHolderDialogListener(holder);
  }

  @Override
  public void onConfirmed() {
    // No view or text reaches this call, so the holder must work out which comment to collapse
    // from its own state.
    holder.collapseComment();
  }
}
