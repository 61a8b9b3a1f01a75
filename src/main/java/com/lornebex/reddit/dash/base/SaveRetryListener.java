/*
 * Handles the retry action on the save-error snackbar. It holds the contribution holder, the
 * requested saved flag, the refresh callback and the snackbar from when the error was shown. On
 * click it passes them to ItemActionFragment.notifySave, which sends them to b.setSaved and then
 * calls b() on that snackbar.
 */
package com.lornebex.reddit.dash.base;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.ui.Refreshable;

final class SaveRetryListener implements View.OnClickListener {

    private final ItemActionFragment presenter;
    /**
     * Holds the value the failed request tried to set, not the rolled-back one, so a retry asks
     * for it again.
     */
    private final boolean saved;
    private final ContributionHolder saveState;
    private final Refreshable callback;
    private final Snackbar snackbar;

    private SaveRetryListener(ItemActionFragment presenter, ContributionHolder saveState, boolean saved, Refreshable callback, Snackbar snackbar) {
        this.presenter = presenter;
        this.saveState = saveState;
        this.saved = saved;
        this.callback = callback;
        this.snackbar = snackbar;
    }

    public static View.OnClickListener create(ItemActionFragment presenter, ContributionHolder saveState, boolean saved,
                                                                                  Refreshable callback, Snackbar snackbar) {
        return new SaveRetryListener(presenter, saveState, saved, callback, snackbar);
    }

    @Override
    public void onClick(View v) {
        presenter.notifySave(saveState, saved, callback, snackbar, v);
    }
}
