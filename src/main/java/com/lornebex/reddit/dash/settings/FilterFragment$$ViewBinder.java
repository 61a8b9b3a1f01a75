/*
 * Finds the filter screen's edit text, add button and list by id and stores them on the
 * FilterFragment, failing with the quoted field name if any id is missing. unbind clears all
 * three, so the fragment keeps no view references after its views are gone.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class FilterFragment$$ViewBinder<T extends FilterFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // All three lookups are required, so fragment_filter must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.filter_add_edittext, "field 'editText'");
    target.editText = finder.castView(view, R.id.filter_add_edittext, "field 'editText'");
    view = finder.findRequiredView(source, R.id.filter_add_button, "field 'addButton'");
    target.addButton = finder.castView(view, R.id.filter_add_button, "field 'addButton'");
    view = finder.findRequiredView(source, R.id.filter_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.filter_recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.addButton = null;
    target.recyclerView = null;
  }

}
