/*
 * Forwards the group position and flag it receives through the library listener method to
 * MoreBottomSheetDialogFragment.onLayoutRequested, unchanged; the fragment is its only state.
 */
package com.lornebex.reddit.dash.base;

final class MoreBottomSheetExpandListener implements com.h6ah4i.android.widget.advrecyclerview.expandable.j {
  private final MoreBottomSheetDialogFragment fragment;

  private MoreBottomSheetExpandListener(MoreBottomSheetDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory and the only creation path, since the constructor is private.
   */
  public static com.h6ah4i.android.widget.advrecyclerview.expandable.j create(MoreBottomSheetDialogFragment fragment) {
    return new MoreBottomSheetExpandListener(fragment);
  }

  @Override
  public void a(int groupPosition, boolean expand) {
    fragment.onLayoutRequested(groupPosition, expand);
  }
}
