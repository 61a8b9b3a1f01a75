/*
 * Turns a tap on a large card into SubmissionLargeCardViewHolder.performShowDialog, passing the
 * holder and the context captured when the listener was built.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.view.View;

final class LargeShowDialogClickListener implements View.OnClickListener {
  private final SubmissionLargeCardViewHolder holder;
  private final Context context;
  private LargeShowDialogClickListener(SubmissionLargeCardViewHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  /**
   * Returns the interface type, and each call makes a new instance, so every button gets its own
   * listener.
   */
  public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, Context context) {
    return new LargeShowDialogClickListener(holder, context);
  }

  @Override
  public void onClick(View view) {
    SubmissionLargeCardViewHolder.performShowDialog(holder, context, view);
  }
}
