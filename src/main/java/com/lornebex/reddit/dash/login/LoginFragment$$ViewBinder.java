/*
 * Attaches the four views LoginFragment uses from its layout. The app bar and toolbar are cast to
 * their widget types, while loginExternal and loginInternal stay plain Views, matching their field
 * types, since LoginFragment only sets click listeners on them. unbind sets all four back to null.
 */
package com.lornebex.reddit.dash.login;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an absent id instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.loginExternal, "field 'loginExternal'");
    target.loginExternal = view;
    view = (View) finder.findRequiredView(source, R.id.loginInternal, "field 'loginInternal'");
    target.loginInternal = view;
  }

  @Override
  public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.loginExternal = null;
    target.loginInternal = null;
  }
}
