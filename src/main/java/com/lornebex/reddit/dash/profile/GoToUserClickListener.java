/*
 * Hands a dialog button press, with the dialog and the button id, to
 * GoToUserDialogFragment.access$2900 for the fragment given to create. The private constructor
 * makes create the only factory.
 */
package com.lornebex.reddit.dash.profile;

import android.content.DialogInterface;

final class GoToUserClickListener implements DialogInterface.OnClickListener {

    private final GoToUserDialogFragment fragment;

    private GoToUserClickListener(GoToUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(GoToUserDialogFragment fragment) {
        return new GoToUserClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GoToUserDialogFragment.access$2900(fragment, dialog, which);
    }
}
