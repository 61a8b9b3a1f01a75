/*
 * Builds a dialog with one text field and a search button. DialogClickListener routes the button
 * press back to onClick, which reads the field that a(Bundle) created.
 */
package com.lornebex.reddit.dash.discover.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;

/**
 * Asks for a query and opens the subreddit search with it.
 */
public class DiscoverSearchDialogFragment extends android.support.v4.app.w {

    private EditText query;

    public static DiscoverSearchDialogFragment newInstance() {
        return new DiscoverSearchDialogFragment();
    }

    /**
     * Search button of the dialog; an empty query searches nothing.
     */
    void onClick(DialogInterface dialog, int which) {
        // Trimming makes a query of only spaces count as empty, so "  " opens nothing.
        String text = query.getText().toString().trim();
        if (!text.isEmpty()) {
            Navigator.openDiscoverSearch(l(), text);
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // Kept in a field so onClick can read it, and recreated each time the dialog is built.
        query = new EditText(m());
        query.setInputType(InputType.TYPE_CLASS_TEXT);
        query.setHint(R.string.search_subreddits_hint);

        android.support.v7.a.v dialog = new android.support.v7.a.v(m());
        dialog.a(R.string.search_title)
                .b(query)
                .a(R.string.search, DialogClickListener.create(this))
                .b(R.string.cancel, null);
        return dialog.b();
    }
}
