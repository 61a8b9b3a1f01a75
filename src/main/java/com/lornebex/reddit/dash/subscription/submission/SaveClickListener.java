/*
 * Turns a save button tap into SubmissionClassicViewHolder.performSaveClick, passing the holder
 * and the save callback captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
  private final SubmissionClassicViewHolder holder;
  private final SaveListener saveListener;
  private SaveClickListener(SubmissionClassicViewHolder holder, SaveListener saveListener) {
    this.holder = holder;
    this.saveListener = saveListener;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionClassicViewHolder holder, SaveListener saveListener) {
    return new SaveClickListener(holder, saveListener);
  }

  @Override
  public void onClick(View view) {
    SubmissionClassicViewHolder.performSaveClick(holder, saveListener, view);
  }
}
