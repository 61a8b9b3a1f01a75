/*
 * Turns an upvote tap on a large card into a call on
 * SubmissionLargeCardViewHolder.performUpvoteClick, passing the holder and the vote callback
 * captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class LargeUpvoteClickListener implements View.OnClickListener {
  private final SubmissionLargeCardViewHolder holder;
  private final VoteListener voteListener;
  private LargeUpvoteClickListener(SubmissionLargeCardViewHolder holder, VoteListener voteListener) {
    this.holder = holder;
    this.voteListener = voteListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, VoteListener voteListener) {
    return new LargeUpvoteClickListener(holder, voteListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionLargeCardViewHolder.performUpvoteClick(holder, voteListener, view);
  }
}
