/*
 * ButterKnife binder for ProgressDialogFragment. bind looks up R.id.message in source, fails if
 * that view is missing, and casts it into messageView; unbind sets the field back to null.
 */
package com.lornebex.reddit.dash.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class ProgressDialogFragment$$ViewBinder<T extends ProgressDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
  }

  @Override public void unbind(T target) {
    target.messageView = null;
  }
}
