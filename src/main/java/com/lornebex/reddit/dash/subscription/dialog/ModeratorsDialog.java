/*
 * Lists a subreddit's moderators by full name and opens the tapped user's profile through
 * Navigator.
 */
package com.lornebex.reddit.dash.subscription.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import net.dean.jraw.models.UserRecord;

/**
 * Subreddit and moderators live only in fields, so they must be set through newInstance before the
 * dialog is built. A null list, as after recreation, shows an empty dialog.
 */
public class ModeratorsDialog extends DialogFragment {
    private List<UserRecord> moderators;
    private String subreddit;

    public ModeratorsDialog() {
    }

    public static ModeratorsDialog newInstance(String subreddit, List<UserRecord> moderators) {
        ModeratorsDialog dialog = new ModeratorsDialog();
        dialog.setSubreddit(subreddit);
        dialog.setModerators(moderators);
        return dialog;
    }

    /**
     * Relies on moderators being non-null, which onCreateDialog ensures before any item exists. It
     * also relies on the list keeping the order it had when the items were built.
     */
    private void onModeratorClick(DialogInterface dialog, int which) {
        Navigator.openUserProfile(l(), moderators.get(which).getFullName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (moderators == null) moderators = new ArrayList<>();
        // Names are copied in list order, so the item at position which is moderators.get(which)
        // in onModeratorClick.
        List<String> names = new ArrayList<>(moderators.size());
        for (UserRecord moderator : moderators) names.add(moderator.getFullName());

        // Sized exactly to the list, so toArray fills this array in place; an empty list yields
        // zero items.
        CharSequence[] items = new CharSequence[moderators.size()];
        names.toArray(items);

        AlertDialog.Builder builder = new AlertDialog.Builder(l());
        builder.a(l().getString(R.string.sidebar_moderators_title, subreddit))
                .a(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ModeratorsDialog.this.onModeratorClick(dialog, which);
                    }
                });

        return builder.b();
    }

    public void setModerators(List<UserRecord> moderators) {
        this.moderators = moderators;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }
}
