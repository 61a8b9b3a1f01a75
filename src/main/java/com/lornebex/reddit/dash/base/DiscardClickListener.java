/*
 * Routes a dialog button click, with its dialog and which index, to the owning
 * DiscardDialogFragment's onPositiveClick. That method calls onDiscard only when a listener is
 * set.
 */
package com.lornebex.reddit.dash.base;

import android.content.DialogInterface;

final class DiscardClickListener implements DialogInterface.OnClickListener {

    private final DiscardDialogFragment owner;

    private DiscardClickListener(DiscardDialogFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(DiscardDialogFragment owner) {
        return new DiscardClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onPositiveClick(dialog, which);
    }
}
