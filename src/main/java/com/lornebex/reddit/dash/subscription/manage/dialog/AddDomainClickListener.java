/*
 * Turns a dialog button click into a call to AddDomainDialogFragment.onAddClicked, passing the
 * dialog and the button value through unchanged. The fragment passes it next to its add string.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.content.DialogInterface;

final class AddDomainClickListener implements DialogInterface.OnClickListener {
    private final AddDomainDialogFragment fragment;

    private AddDomainClickListener(AddDomainDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(AddDomainDialogFragment fragment) {
        return new AddDomainClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onAddClicked(dialogInterface, i);
    }
}
