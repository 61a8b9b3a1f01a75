/*
 * Captures a submission view holder and a Context. On click it calls openThumbnail on the holder
 * with that Context and the clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class SubmissionViewHolderContextClick implements OnClickListener {
  private final CommentsAdapter$CommentsSubmissionViewHolder holder;

  /**
   * The Context is fixed when create is called rather than taken from the clicked view, so the
   * listener keeps a reference to it for as long as the listener lives.
   */
  private final Context context;

  private SubmissionViewHolderContextClick(CommentsAdapter$CommentsSubmissionViewHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  public static OnClickListener create(CommentsAdapter$CommentsSubmissionViewHolder holder, Context context) {
    return new SubmissionViewHolderContextClick(holder, context);
  }

  @Override
  public void onClick(View view) {
    holder.openThumbnail(context, view);
  }
}
