/*
 * Turns a dialog button click into a call to SearchDialogFragment.onSearchClicked, passing the
 * dialog and button index through unchanged; it keeps a strong reference to the fragment while it
 * lives.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.content.DialogInterface;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {
  private final SearchDialogFragment dialogFragment;

  private SearchDialogClickListener(SearchDialogFragment dialogFragment) {
    this.dialogFragment = dialogFragment;
  }

  public static DialogInterface.OnClickListener create(SearchDialogFragment dialogFragment) {
    return new SearchDialogClickListener(dialogFragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogFragment.onSearchClicked(dialog, which);
  }
}
