/*
 * Fills the text field of NavigationSearchTextDialogFragment from the view with id text, using
 * ButterKnife's required-view lookup, and sets that field back to null on unbind.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class NavigationSearchTextDialogFragment$$ViewBinder<T extends NavigationSearchTextDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
