package com.lornebex.reddit.dash.base;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

// Butter Knife binder for BaseActivity's fields; subclass binders run it first.
public class BaseActivity$$ViewBinder<T extends com.lornebex.reddit.dash.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional: screens without a banner have no adView.
    view = finder.findOptionalView(source, R.id.adView, null);
    target.adView = view;
  }

  @Override public void unbind(T target) {
    target.adView = null;
  }
}
