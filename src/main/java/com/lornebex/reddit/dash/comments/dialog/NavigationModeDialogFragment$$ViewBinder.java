/*
 * Fills the recyclerView field of NavigationModeDialogFragment from the view with id recyclerView,
 * using ButterKnife's required-view lookup, and clears that field again on unbind.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class NavigationModeDialogFragment$$ViewBinder<T extends NavigationModeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Setting the field to null drops the fragment's hold on the bound view.
    target.recyclerView = null;
  }
}
