/*
 * Builds an alert from the user_not_found title and message strings, formatting the stored
 * username into the message. Its single OK button has a listener that calls finishActivity.
 * newInstance creates the fragment and sets the username through the setter. a(Bundle) reads that
 * field when it builds the dialog, so setUsername must come first.
 */
package com.lornebex.reddit.dash.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lornebex.reddit.dash.R;

/**
 * Dialog fragment shown when the input username does not match any valid user.
 * Confirming it finishes the activity.
 */
public class GoToUserDialogFragment2 extends android.support.v4.app.w {

    private String username;

    public GoToUserDialogFragment2() {
    }

    /**
     * Both listener arguments are ignored; the method only calls finish on what m() returns.
     */
    private void finishActivity(DialogInterface arg0, int arg1) {
        m().finish();
    }

    public static GoToUserDialogFragment2 newInstance(String username) {
        GoToUserDialogFragment2 fragment = new GoToUserDialogFragment2();
        fragment.setUsername(username);
        return fragment;
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {

        android.support.v7.a.v dialog = new android.support.v7.a.v(m());
        dialog.a(R.string.user_not_found_title)
                .b(a(R.string.user_not_found_message, username))
                .a(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishActivity(arg0, arg1);
                    }
                });
        return dialog.b();
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
