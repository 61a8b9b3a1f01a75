/*
 * DeleteSubmissionListener that calls reloadComments on the captured CommentsAdapter once the
 * dialog confirms.
 */
package com.lornebex.reddit.dash.comments;

import com.lornebex.reddit.dash.comments.dialog.DeleteSubmissionListener;

final class CommentsAdapterDialogListener implements DeleteSubmissionListener {
  private final CommentsAdapter adapter;

  private CommentsAdapterDialogListener(CommentsAdapter adapter) {
    this.adapter = adapter;
  }

  public static DeleteSubmissionListener create(CommentsAdapter adapter) {
    return new CommentsAdapterDialogListener(adapter);
  }

  @Override
  public void onConfirmed() {
    // The call takes no arguments, so the adapter reloads from its own state rather than from
    // anything the dialog supplies.
    adapter.reloadComments();
  }
}
