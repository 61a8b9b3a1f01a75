/*
 * Relays a dialog button click, with the dialog and button index, to
 * ParentMessageDialogFragment.onPositiveClick.
 */
package com.lornebex.reddit.dash.base;

import android.content.DialogInterface;

final class ParentMessageClickListener implements android.content.DialogInterface.OnClickListener {
  private final ParentMessageDialogFragment fragment;

  private ParentMessageClickListener(ParentMessageDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the listener as the platform interface type; the constructor is private.
   */
  public static DialogInterface.OnClickListener create(ParentMessageDialogFragment fragment) {
    return new ParentMessageClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    fragment.onPositiveClick(dialogInterface, i);
  }
}
