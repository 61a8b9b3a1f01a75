/*
 * Fills InsertLinkDialogFragment's text and url fields from a view tree. bind requires both ids to
 * be present in the source and casts each view into its field, and unbind sets both fields back to
 * null.
 */
package com.lornebex.reddit.dash.views.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class InsertLinkDialogFragment$$ViewBinder<T extends com.lornebex.reddit.dash.views.editor.InsertLinkDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.url, "field 'url'");
    target.url = finder.castView(view, R.id.url, "field 'url'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.url = null;
  }
}
