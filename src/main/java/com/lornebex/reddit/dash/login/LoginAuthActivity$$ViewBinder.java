/*
 * Binds the R.id.progressBar view into LoginAuthActivity.progressBar after the base binder's own
 * bindings have run. On unbind it sets the field back to null after the base unbind.
 */
package com.lornebex.reddit.dash.login;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpActivity$$ViewBinder;

public class LoginAuthActivity$$ViewBinder<T extends com.lornebex.reddit.dash.login.LoginAuthActivity> extends BaseMvpActivity$$ViewBinder<T> {
  public LoginAuthActivity$$ViewBinder() {
  }

  @Override
  public void bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View)finder.findRequiredView(source, R.id.progressBar, "field \'progressBar\'");
    target.progressBar = (ProgressBar)finder.castView(view, R.id.progressBar, "field \'progressBar\'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.progressBar = null;
  }
}
