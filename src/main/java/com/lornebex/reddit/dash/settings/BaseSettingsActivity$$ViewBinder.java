/*
 * Binds the toolbar view into a BaseSettingsActivity on top of whatever the BaseActivity binder
 * sets, and clears it again on unbind.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity$$ViewBinder;

public class BaseSettingsActivity$$ViewBinder<T extends BaseSettingsActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so BaseActivity's own fields are filled as well;
    // findRequiredView fails with the quoted field name if the layout has no R.id.toolbar.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }

}
