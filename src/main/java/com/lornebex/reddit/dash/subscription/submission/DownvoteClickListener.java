/*
 * Turns a downvote button tap into a call on SubmissionClassicViewHolder.performDownvoteClick,
 * passing the holder and the vote callback captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class DownvoteClickListener implements View.OnClickListener {
  private final SubmissionClassicViewHolder holder;
  private final VoteListener voteListener;
  private DownvoteClickListener(SubmissionClassicViewHolder holder, VoteListener voteListener) {
    this.holder = holder;
    this.voteListener = voteListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionClassicViewHolder holder, VoteListener voteListener) {
    return new DownvoteClickListener(holder, voteListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionClassicViewHolder.performDownvoteClick(holder, voteListener, view);
  }
}
