/*
 * Turns a hide button tap into a call on SubmissionClassicViewHolder.performHideClick, passing the
 * holder and the hide callback captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
  private final SubmissionClassicViewHolder holder;
  private final HideListener hideListener;
  private HideClickListener(SubmissionClassicViewHolder holder, HideListener hideListener) {
    this.holder = holder;
    this.hideListener = hideListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionClassicViewHolder holder, HideListener hideListener) {
    return new HideClickListener(holder, hideListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionClassicViewHolder.performHideClick(holder, hideListener, view);
  }
}
