/*
 * Turns a dialog button click into a call to AddSubredditDialogFragment.onAddClicked, passing the
 * dialog and the button value on unchanged. The fragment passes it next to its add string.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class AddSubredditClickListener implements DialogInterface.OnClickListener {
    private final AddSubredditDialogFragment fragment;

    private AddSubredditClickListener(AddSubredditDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(AddSubredditDialogFragment fragment) {
        return new AddSubredditClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onAddClicked(dialogInterface, i);
    }
}
