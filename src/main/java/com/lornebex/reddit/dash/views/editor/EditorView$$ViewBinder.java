/*
 * Wires EditorView's nine toolbar image fields to views found in a layout. bind looks up each id
 * in the source and casts the found view into the field of the same name, and unbind clears the
 * same nine fields. The source must already contain every id, because each lookup is a required
 * one.
 */
package com.lornebex.reddit.dash.views.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class EditorView$$ViewBinder<T extends com.lornebex.reddit.dash.views.editor.EditorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent. castView
    // then converts the found View to the field's declared type, here ImageView.
    view = finder.findRequiredView(source, R.id.bold, "field 'bold'");
    target.bold = finder.castView(view, R.id.bold, "field 'bold'");
    view = finder.findRequiredView(source, R.id.italic, "field 'italic'");
    target.italic = finder.castView(view, R.id.italic, "field 'italic'");
    view = finder.findRequiredView(source, R.id.strike, "field 'strike'");
    target.strike = finder.castView(view, R.id.strike, "field 'strike'");
    view = finder.findRequiredView(source, R.id.superscript, "field 'superscript'");
    target.superscript = finder.castView(view, R.id.superscript, "field 'superscript'");
    view = finder.findRequiredView(source, R.id.link, "field 'link'");
    target.link = finder.castView(view, R.id.link, "field 'link'");
    view = finder.findRequiredView(source, R.id.quote, "field 'quote'");
    target.quote = finder.castView(view, R.id.quote, "field 'quote'");
    view = finder.findRequiredView(source, R.id.bulletedList, "field 'bulletedList'");
    target.bulletedList = finder.castView(view, R.id.bulletedList, "field 'bulletedList'");
    view = finder.findRequiredView(source, R.id.numberedList, "field 'numberedList'");
    target.numberedList = finder.castView(view, R.id.numberedList, "field 'numberedList'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
  }

  /**
   * Sets each field bound above back to null so the target stops referring to those views.
   * Listeners already set on the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.bold = null;
    target.italic = null;
    target.strike = null;
    target.superscript = null;
    target.link = null;
    target.quote = null;
    target.bulletedList = null;
    target.numberedList = null;
    target.size = null;
  }
}
