/*
 * Ties one list entry to a click that calls FilterFragment.FilterAdapter.removeItem with that
 * entry's value and the clicked view. The adapter, value and position are fixed when create builds
 * the instance.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

final class FilterItemClickListener implements View.OnClickListener {
  private final FilterFragment.FilterAdapter adapter;
  private final String value;
  private final int position;

  private FilterItemClickListener(FilterFragment.FilterAdapter adapter, String value, int position) {
    this.adapter = adapter;
    this.value = value;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.removeItem(value, view);
  }

  public static View.OnClickListener create(FilterFragment.FilterAdapter adapter, String value, int position) {
    return new FilterItemClickListener(adapter, value, position);
  }
}
