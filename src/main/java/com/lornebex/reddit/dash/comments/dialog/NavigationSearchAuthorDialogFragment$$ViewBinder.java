/*
 * Fills the author field of NavigationSearchAuthorDialogFragment from the view with id author,
 * using ButterKnife's required-view lookup, and sets that field back to null on unbind.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class NavigationSearchAuthorDialogFragment$$ViewBinder<T extends NavigationSearchAuthorDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
  }

  @Override public void unbind(T target) {
    target.author = null;
  }
}
