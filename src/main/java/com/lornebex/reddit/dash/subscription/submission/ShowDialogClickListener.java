/*
 * Turns a tap into SubmissionClassicViewHolder.performShowDialog, passing the holder and the
 * context captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
  private final SubmissionClassicViewHolder holder;
  private final Context context;
  private ShowDialogClickListener(SubmissionClassicViewHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionClassicViewHolder holder, Context context) {
    return new ShowDialogClickListener(holder, context);
  }

  @Override
  public void onClick(View view) {
    SubmissionClassicViewHolder.performShowDialog(holder, context, view);
  }
}
