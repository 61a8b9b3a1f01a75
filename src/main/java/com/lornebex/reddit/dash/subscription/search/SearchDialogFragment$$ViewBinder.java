/*
 * Binds and unbinds the four annotated view fields of SearchDialogFragment for ButterKnife. bind
 * looks up each view by id in the source, failing with the quoted field name if it is absent, and
 * casts it to the field's type. unbind nulls the same four fields so the fragment drops its view
 * references.
 */
package com.lornebex.reddit.dash.subscription.search;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class SearchDialogFragment$$ViewBinder<T extends com.lornebex.reddit.dash.subscription.search.SearchDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textInputLayout, "field 'textInputLayout'");
    target.textInputLayout = finder.castView(view, R.id.textInputLayout, "field 'textInputLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.limit, "field 'limit'");
    target.limit = finder.castView(view, R.id.limit, "field 'limit'");
    view = finder.findRequiredView(source, R.id.subreddit, "field 'subreddit'");
    target.subreddit = finder.castView(view, R.id.subreddit, "field 'subreddit'");
  }

  @Override public void unbind(T target) {
    target.textInputLayout = null;
    target.text = null;
    target.limit = null;
    target.subreddit = null;
  }
}
