/*
 * Turns a save tap on a large card into a call on SubmissionLargeCardViewHolder.performSaveClick,
 * passing the holder and the save callback captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class LargeSaveClickListener implements View.OnClickListener {
  private final SubmissionLargeCardViewHolder holder;
  private final SaveListener saveListener;
  private LargeSaveClickListener(SubmissionLargeCardViewHolder holder, SaveListener saveListener) {
    this.holder = holder;
    this.saveListener = saveListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, SaveListener saveListener) {
    return new LargeSaveClickListener(holder, saveListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionLargeCardViewHolder.performSaveClick(holder, saveListener, view);
  }
}
