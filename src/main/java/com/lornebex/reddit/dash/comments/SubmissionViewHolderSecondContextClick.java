/*
 * Click listener that calls openFromPreview on a captured submission view holder, passing the
 * Context stored at creation and the clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class SubmissionViewHolderSecondContextClick implements OnClickListener {
  private final CommentsAdapter$CommentsSubmissionViewHolder holder;

  /**
   * Supplied by the caller of create and reused on every click; it is never read from the view.
   */
  private final Context context;

  private SubmissionViewHolderSecondContextClick(CommentsAdapter$CommentsSubmissionViewHolder holder,
      Context context) {
    this.holder = holder;
    this.context = context;
  }

  public static OnClickListener create(CommentsAdapter$CommentsSubmissionViewHolder holder, Context context) {
    return new SubmissionViewHolderSecondContextClick(holder, context);
  }

  @Override
  public void onClick(View view) {
    // The Context goes before the view, matching openFromPreview's parameter order.
    holder.openFromPreview(context, view);
  }
}
