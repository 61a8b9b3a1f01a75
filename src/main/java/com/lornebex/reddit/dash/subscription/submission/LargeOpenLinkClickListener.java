/*
 * Opens a large card's preview link on tap by calling the holder's instance method openPreviewLink
 * directly, rather than going through a static perform method.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.view.View;

final class LargeOpenLinkClickListener implements View.OnClickListener {
  private final SubmissionLargeCardViewHolder holder;
  private final Context context;
  private LargeOpenLinkClickListener(SubmissionLargeCardViewHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  /**
   * The context is kept for the listener's lifetime and is passed unchanged to openPreviewLink on
   * each tap.
   */
  public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, Context context) {
    return new LargeOpenLinkClickListener(holder, context);
  }

  @Override
  public void onClick(View view) {
    holder.openPreviewLink(context, view);
  }
}
