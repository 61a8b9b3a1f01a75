/*
 * Relays a dialog button click, with its dialog and button index, to
 * QuickEditDialogFragment.onPositiveClick.
 */
package com.lornebex.reddit.dash.base.edit;

import android.content.DialogInterface;

final class QuickEditClickListener implements DialogInterface.OnClickListener {
  private final QuickEditDialogFragment fragment;

  private QuickEditClickListener(QuickEditDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only creation path, since the constructor is private.
   */
  public static DialogInterface.OnClickListener create(QuickEditDialogFragment fragment) {
    return new QuickEditClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onPositiveClick(dialog, which);
  }
}
