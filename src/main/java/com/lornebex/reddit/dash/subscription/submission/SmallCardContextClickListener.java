/*
 * Click listener that forwards each click to the small-card holder's showOptionsDialog, passing
 * the Context given at creation and the clicked view.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.content.Context;
import android.view.View;

final class SmallCardContextClickListener implements View.OnClickListener {

    private final SubmissionSmallCardViewHolder holder;
    private final Context context;

    private SmallCardContextClickListener(SubmissionSmallCardViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to build one; the listener keeps a
     * reference to the given Context.
     */
    public static View.OnClickListener create(SubmissionSmallCardViewHolder holder, Context context) {
        return new SmallCardContextClickListener(holder, context);
    }

    @Override
    public void onClick(View view) {
        holder.showOptionsDialog(context, view);
    }
}
