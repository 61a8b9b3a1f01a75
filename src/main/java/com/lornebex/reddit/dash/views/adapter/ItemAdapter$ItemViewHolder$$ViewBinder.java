// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.views.adapter;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the icon and title views of a list row; the badge row binder extends it and calls its bind
 * and unbind first.
 */
public class ItemAdapter$ItemViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.views.adapter.ItemAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    // castView gives the view the field's declared type; the string names the field in the message
    // when the id is missing.
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields after unbind lets the holder release the row's views.
    target.imageView = null;
    target.textView = null;
  }
}
