/*
 * Click listener for the submission holder that passes the clicked view to
 * CommentsAdapter$CommentsSubmissionViewHolder.access$3700.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.view.View.OnClickListener;

final class SubmissionViewHolderClick implements OnClickListener {
  private final CommentsAdapter$CommentsSubmissionViewHolder holder;

  private SubmissionViewHolderClick(CommentsAdapter$CommentsSubmissionViewHolder holder) {
    this.holder = holder;
  }

  public static OnClickListener create(CommentsAdapter$CommentsSubmissionViewHolder holder) {
    return new SubmissionViewHolderClick(holder);
  }

  @Override
  public void onClick(View view) {
    // This access$3700 has the same suffix as the one on CommentViewHolder but belongs to a
    // different class, so the two are not interchangeable.
    CommentsAdapter$CommentsSubmissionViewHolder.access$3700(holder, view);
  }
}
