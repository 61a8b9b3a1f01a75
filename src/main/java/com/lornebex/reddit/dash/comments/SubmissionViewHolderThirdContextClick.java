/*
 * Click listener that calls openSelfLink on a captured submission view holder with the stored
 * Context and the clicked view.
 */
package com.lornebex.reddit.dash.comments;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class SubmissionViewHolderThirdContextClick implements OnClickListener {
  private final CommentsAdapter$CommentsSubmissionViewHolder holder;

  /**
   * Kept for the listener's whole lifetime and passed on every click, so a long-lived listener
   * also keeps this Context reachable.
   */
  private final Context context;

  private SubmissionViewHolderThirdContextClick(CommentsAdapter$CommentsSubmissionViewHolder holder,
      Context context) {
    this.holder = holder;
    this.context = context;
  }

  public static OnClickListener create(CommentsAdapter$CommentsSubmissionViewHolder holder, Context context) {
    // Each call builds a new listener, and the private constructor makes this the only way to
    // create one.
    return new SubmissionViewHolderThirdContextClick(holder, context);
  }

  @Override
  public void onClick(View view) {
    holder.openSelfLink(context, view);
  }
}
