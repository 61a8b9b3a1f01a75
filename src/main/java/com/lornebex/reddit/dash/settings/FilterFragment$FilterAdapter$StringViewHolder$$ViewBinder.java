/*
 * Fills a filter row holder's keyword text and remove view from the row layout, failing if either
 * id is missing, and clears both on unbind.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class FilterFragment$FilterAdapter$StringViewHolder$$ViewBinder<T extends FilterFragment.FilterAdapter.StringViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
    // remove is declared as a plain View, so no cast is needed.
    target.remove = view;
  }

  @Override public void unbind(T target) {
    target.keyword = null;
    target.remove = null;
  }

}
