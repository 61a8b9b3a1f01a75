/*
 * Adapts a TextView editor action to FilterFragment.access$3100, passing the fragment, the view,
 * the action id and the key event. It returns that method's boolean, which tells the TextView
 * whether the action was consumed.
 */
package com.lornebex.reddit.dash.settings;

import android.view.KeyEvent;
import android.widget.TextView;

final class FilterEditorActionListener implements TextView.OnEditorActionListener {
  private final FilterFragment fragment;

  private FilterEditorActionListener(FilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return FilterFragment.access$3100(fragment, view, actionId, event);
  }

  public static TextView.OnEditorActionListener create(FilterFragment fragment) {
    return new FilterEditorActionListener(fragment);
  }
}
