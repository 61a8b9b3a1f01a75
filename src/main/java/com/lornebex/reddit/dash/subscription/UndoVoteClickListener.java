/*
 * Holds a submission, its Refreshable and a Snackbar fixed at creation, and on click hands all
 * three plus the clicked view to SubscriptionFragment.undoHide. Because the values are final and
 * set only through create, each Snackbar action needs its own instance bound to the item it
 * concerns.
 */
package com.lornebex.reddit.dash.subscription;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.Refreshable;

final class UndoVoteClickListener implements View.OnClickListener {

    private final SubscriptionFragment fragment;
    private final SubmissionItem submission;
    private final Snackbar snackbar;
    private final Refreshable callback;

    private UndoVoteClickListener(SubscriptionFragment fragment,
                                  SubmissionItem submission,
                                  Refreshable callback,
                                  Snackbar snackbar) {
        this.fragment = fragment;
        this.submission = submission;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    /**
     * create takes callback before snackbar, the same order the constructor uses; onClick passes
     * them on as submission, callback, snackbar, view.
     */
    public static View.OnClickListener create(SubscriptionFragment fragment,
                                              SubmissionItem submission,
                                              Refreshable callback,
                                              Snackbar snackbar) {
        return new UndoVoteClickListener(fragment, submission, callback, snackbar);
    }

    @Override
    public void onClick(View v) {
        fragment.undoHide(submission, callback, snackbar, v);
    }

}
