/*
 * Relays a dialog button click, with its dialog and button index, to
 * QuickEditDialogFragment.onDismissClick.
 */
package com.lornebex.reddit.dash.base.edit;

import android.content.DialogInterface;

final class QuickEditDismissClickListener implements DialogInterface.OnClickListener {
  private final QuickEditDialogFragment fragment;

  private QuickEditDismissClickListener(QuickEditDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only creation path, since the constructor is private.
   */
  public static DialogInterface.OnClickListener create(QuickEditDialogFragment fragment) {
    return new QuickEditDismissClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onDismissClick(dialog, which);
  }
}
