/*
 * Click listener that forwards each click to the holder's showSubscribeDialog, passing the Context
 * given at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.view.View;

final class LargeCardContextClickListener implements View.OnClickListener {

    private final SubmissionLargeCardViewHolder holder;
    private final Context context;

    private LargeCardContextClickListener(SubmissionLargeCardViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to build one; the listener keeps a
     * reference to the given Context.
     */
    public static View.OnClickListener create(SubmissionLargeCardViewHolder holder, Context context) {
        return new LargeCardContextClickListener(holder, context);
    }

    @Override
    public void onClick(View view) {
        holder.showSubscribeDialog(context, view);
    }
}
