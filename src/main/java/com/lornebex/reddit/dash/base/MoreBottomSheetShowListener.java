/*
 * Dialog show listener that passes the shown dialog to
 * MoreBottomSheetDialogFragment.setupBottomSheet, so sheet setup runs when the dialog is shown.
 */
package com.lornebex.reddit.dash.base;

import android.content.DialogInterface;

final class MoreBottomSheetShowListener implements DialogInterface.OnShowListener {
  private final MoreBottomSheetDialogFragment fragment;

  private MoreBottomSheetShowListener(MoreBottomSheetDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only way to get an instance; the constructor is private.
   */
  public static DialogInterface.OnShowListener create(MoreBottomSheetDialogFragment fragment) {
    return new MoreBottomSheetShowListener(fragment);
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    fragment.setupBottomSheet(dialogInterface);
  }
}
