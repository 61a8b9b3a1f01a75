/*
 * Callback for a long press on a list row, given the holder that was pressed and that row's
 * submission.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.support.v7.widget.RecyclerView;

import com.lornebex.reddit.dash.data.state.SubmissionItem;

public interface LongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, SubmissionItem submissionItem);
}
