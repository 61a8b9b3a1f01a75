package com.lornebex.reddit.dash.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;

/**
 * Asks for a username and opens that user's profile.
 */
public class GoToUserDialogFragment extends android.support.v4.app.w {

    private EditText username;

    public static GoToUserDialogFragment newInstance() {
        return new GoToUserDialogFragment();
    }

    /**
     * Called by GoToUserClickListener for the positive button.
     */
    static void access$2900(GoToUserDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.openProfile();
    }

    private void openProfile() {
        String name = username.getText().toString().trim();
        // An empty name opens nothing.
        if (!name.isEmpty()) {
            Navigator.openUserProfile(l(), name);
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        username = new EditText(m());
        username.setInputType(InputType.TYPE_CLASS_TEXT);
        username.setHint(R.string.username);

        android.support.v7.a.v dialog = new android.support.v7.a.v(m());
        dialog.a(R.string.go_to_user)
                .b(username)
                .a(R.string.ok, GoToUserClickListener.create(this))
                .b(R.string.cancel, null);
        return dialog.b();
    }
}
