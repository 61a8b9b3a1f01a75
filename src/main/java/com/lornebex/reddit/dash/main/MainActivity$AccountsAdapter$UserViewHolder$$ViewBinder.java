// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.main;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainActivity$AccountsAdapter$UserViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.main.MainActivity.AccountsAdapter.UserViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
    target.remove = view;
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.remove = null;
  }
}
