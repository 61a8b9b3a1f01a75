/*
 * Binds SettingsActivity's toolbar and settingsView fields after the parent binder has run, and
 * clears both fields on unbind. findRequiredView takes a description naming the field and is the
 * required variant, so a layout lacking either id fails at bind time instead of leaving the field
 * null.
 */
package com.lornebex.reddit.dash.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsActivity$$ViewBinder<T extends com.lornebex.reddit.dash.settings.SettingsActivity> extends com.lornebex.reddit.dash.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.settingsView, "field 'settingsView'");
    target.settingsView = finder.castView(view, R.id.settingsView, "field 'settingsView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.settingsView = null;
  }
}
