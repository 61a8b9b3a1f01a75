/*
 * Handles the retry action on the hide-error snackbar. It keeps the item, the requested hidden
 * flag, the refresh callback and the snackbar from when the error was shown. On click it passes
 * all of them to ItemActionFragment.notifySubmission, which sends them to b.setHidden and then
 * calls b() on that snackbar.
 */
package com.lornebex.reddit.dash.base;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.ui.Refreshable;

final class HideRetryListener implements View.OnClickListener {

    private final ItemActionFragment presenter;
    /**
     * Holds the value the failed request tried to set, not the rolled-back one, so a retry asks
     * for the same state again.
     */
    private final boolean hidden;
    private final SubmissionItem item;
    private final Refreshable callback;
    private final Snackbar snackbar;

    private HideRetryListener(ItemActionFragment presenter, SubmissionItem item, boolean hidden, Refreshable callback, Snackbar snackbar) {
        this.presenter = presenter;
        this.item = item;
        this.hidden = hidden;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    public static View.OnClickListener create(ItemActionFragment presenter, SubmissionItem item, boolean hidden,
                                                                                  Refreshable callback, Snackbar snackbar) {
        return new HideRetryListener(presenter, item, hidden, callback, snackbar);
    }

    @Override
    public void onClick(View v) {
        presenter.notifySubmission(item, hidden, callback, snackbar, v);
    }
}
