/*
 * Turns an upvote button tap into a call on SubmissionClassicViewHolder.performUpvoteClick,
 * passing the holder and the vote callback captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class UpvoteClickListener implements View.OnClickListener {
  private final SubmissionClassicViewHolder holder;
  private final VoteListener voteListener;
  private UpvoteClickListener(SubmissionClassicViewHolder holder, VoteListener voteListener) {
    this.holder = holder;
    this.voteListener = voteListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionClassicViewHolder holder, VoteListener voteListener) {
    return new UpvoteClickListener(holder, voteListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionClassicViewHolder.performUpvoteClick(holder, voteListener, view);
  }
}
