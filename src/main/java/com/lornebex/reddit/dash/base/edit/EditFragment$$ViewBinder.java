/*
 * ButterKnife binder that fills the five view fields of EditFragment from a root view, then clears
 * them again. bind must run before the fragment touches those fields, and unbind nulls the same
 * fields so the fragment stops referencing the views.
 */
package com.lornebex.reddit.dash.base.edit;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.editor.EditorView;

public class EditFragment$$ViewBinder<T extends EditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.editorView, "field 'editorView'");
    target.editorView = finder.castView(view, R.id.editorView, "field 'editorView'");
    // textView is found by R.id.text, not by an id named after the field, which matches the @Bind
    // on the field.
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.username = null;
    target.editorView = null;
    target.textView = null;
  }
}
