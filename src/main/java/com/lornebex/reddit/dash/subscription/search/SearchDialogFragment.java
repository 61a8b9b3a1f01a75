/*
 * Shows a search dialog with a query field, a checkbox that limits the search and a subreddit
 * field, and reports the entered values through a SearchCallback. The static factory stores the
 * prefill query, subreddit and callback in plain fields before any dialog exists. onCreateDialog
 * binds the views, prefills them from those fields and wires the search button through
 * SearchDialogClickListener to onSearchClicked.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.a.v;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class SearchDialogFragment extends DialogFragment {
  @Bind(R.id.textInputLayout) TextInputLayout textInputLayout;
  @Bind(R.id.text) TextInputEditText text;
  @Bind(R.id.limit) CheckBox limit;
  @Bind(R.id.subreddit) TextInputEditText subreddit;

  private String query;
  private String subredditName;
  private SearchCallback callback;

  public static SearchDialogFragment newInstance(String subreddit, SearchCallback callback) {
    // Delegates with a null query, so the text field is not prefilled.
    return newInstance(null, subreddit, callback);
  }

  public static SearchDialogFragment newInstance(String query, String subreddit, SearchCallback callback) {
    SearchDialogFragment fragment = new SearchDialogFragment();
    fragment.setStyle(0, R.style.Theme_Light);
    fragment.setQuery(query);
    fragment.setSubreddit(subreddit);
    fragment.setCallback(callback);
    return fragment;
  }

  void onSearchClicked(DialogInterface dialog, int which) {
    // With no callback set, a click on search does nothing.
    if (callback != null) {
      // The subreddit text counts only while the limit box is checked, otherwise null is sent;
      // both strings are trimmed, so "  pics " becomes "pics".
      String searchSubreddit = limit.isChecked() ? subreddit.getText().toString().trim() : null;
      callback.onSearch(text.getText().toString().trim(), searchSubreddit);
    }

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = m().getLayoutInflater().inflate(R.layout.dialog_search, null);
    ButterKnife.bind(this, view);

    if (query != null) {
      text.setText(query);
    }
    // A given subreddit also checks the limit box, so the search stays scoped unless the user
    // unchecks it.
    if (subredditName != null) {
      limit.setChecked(true);
      subreddit.setText(subredditName);
    }

    v dialogBuilder = new v(m());
    dialogBuilder
        .b(view)
        .a(R.string.search_title)
        .a(R.string.search, SearchDialogClickListener.create(this))
        .b(R.string.cancel, null);

    return dialogBuilder.b();
  }

  public void setCallback(SearchCallback callback) {
    this.callback = callback;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public void setSubreddit(String subredditName) {
    this.subredditName = subredditName;
  }
}
