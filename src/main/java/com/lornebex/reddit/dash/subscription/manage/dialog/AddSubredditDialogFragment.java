/*
 * Shows a form for a subreddit name and a display label, plus a subscribe checkbox, and reports
 * all three to a SubredditAddedCallback when the add action fires. create stores the callback. The
 * dialog method inflates dialog_add_subreddit, binds the fields and shows or hides the checkbox by
 * login state. It routes the add action through AddSubredditClickListener to onAddClicked. The
 * two-argument override focuses the name field and asks for the soft keyboard.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AccountManager2;

public class AddSubredditDialogFragment extends w {
    public static AddSubredditDialogFragment create(SubredditAddedCallback callback) {
        AddSubredditDialogFragment fragment = new AddSubredditDialogFragment();
        fragment.setCallback(callback);

        return fragment;
    }

    @Bind(R.id.subredditName)
    EditText subredditName;
    @Bind(R.id.displayAs)
    EditText displayAs;
    @Bind(R.id.subscribe)
    CheckBox subscribe;

    private SubredditAddedCallback callback;
    /**
     * Both values are read when the fragment object is constructed, so
     * DashApplication.getInstance() must already return the application by then.
     */
    private DashApplication app = DashApplication.getInstance();
    private AccountManager2 accountManager = app.getUserRepository();

    @Override
    public Dialog a(Bundle savedInstanceState) {
        View view = m().getLayoutInflater().inflate(R.layout.dialog_add_subreddit, null);
        ButterKnife.bind(this, view);

        // Login state is checked once, when the dialog is built. A login change while the dialog
        // is open does not change the checkbox's visibility.
        if (accountManager.isLoggedIn()) {
            subscribe.setVisibility(View.VISIBLE);
        } else {
            // GONE only hides the checkbox. onAddClicked still reads isChecked, so a logged-out
            // user's add reports whatever checked state the layout starts it with.
            subscribe.setVisibility(View.GONE);
        }

        v builder = new v(m());
        builder.b(view)
                .a(R.string.add_subreddit)
                .a(R.string.add, AddSubredditClickListener.create(this))
                .b(R.string.cancel, null);

        return builder.b();
    }

    @Override
    public void a(Dialog dialog, int style) {
        super.a(dialog, style);
        subredditName.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Example: name "pics", an empty label and the box unticked give onSubredditAdded("pics", "",
     * false). No trimming or validation is done, and nothing happens without a callback.
     */
    void onAddClicked(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onSubredditAdded(subredditName.getText().toString(), displayAs.getText().toString(), subscribe.isChecked());
        }
    }

    public void setCallback(SubredditAddedCallback callback) {
        this.callback = callback;
    }
}
