/*
 * Connects the five view fields of a ReplyFragment to views found by id in the inflated layout,
 * and clears them again. bind looks up each view with findRequiredView, which takes the field's
 * description for reporting a missing id, and then casts the view to the field's type. unbind sets
 * every field back to null.
 */
package com.lornebex.reddit.dash.base.reply;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

// Generated code from Butter Knife. Do not modify!
public class ReplyFragment$$ViewBinder<T extends ReplyFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.editorView, "field 'editorView'");
    target.editorView = finder.castView(view, R.id.editorView, "field 'editorView'");
    // The text id fills the textView field, so here the field name and the resource id differ.
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  /**
   * After this runs, any fragment code that touches these fields before the next bind gets null.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.username = null;
    target.editorView = null;
    target.textView = null;
  }
}
