/*
 * Forwards each long click to SubscriptionFragment.onBottomSheetLongClick and returns its result,
 * which tells Android whether the long click was consumed; create is the only way to build one.
 */
package com.lornebex.reddit.dash.subscription;

import android.view.View;

final class SubmissionLongClickListener implements View.OnLongClickListener {
    private final SubscriptionFragment fragment;

    private SubmissionLongClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnLongClickListener create(SubscriptionFragment callback) {
        return new SubmissionLongClickListener(callback);
    }

    @Override
    public boolean onLongClick(View v) {
        return fragment.onBottomSheetLongClick(v);
    }
}
