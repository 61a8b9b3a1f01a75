/*
 * Forwards each click to FilterFragment.access$3000, together with the owning fragment and the
 * clicked view. The private constructor leaves create as the only way to get an instance.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

final class FilterAddClickListener implements View.OnClickListener {
  private final FilterFragment fragment;

  private FilterAddClickListener(FilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    FilterFragment.access$3000(fragment, view);
  }

  public static View.OnClickListener create(FilterFragment fragment) {
    return new FilterAddClickListener(fragment);
  }
}
