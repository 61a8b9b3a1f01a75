/*
 * Sets the domain and displayAs fields of an AddDomainDialogFragment from the views with those ids
 * under the given source, and sets them back to null on unbind. Both lookups are required ones, so
 * a layout missing either id fails at bind time.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

public class AddDomainDialogFragment$$ViewBinder<T extends AddDomainDialogFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.domain = finder.castView((View) finder.findRequiredView(source, R.id.domain, "field 'domain'"), R.id.domain, "field 'domain'");
    target.displayAs = finder.castView((View) finder.findRequiredView(source, R.id.displayAs, "field 'displayAs'"), R.id.displayAs, "field 'displayAs'");
  }

  /**
   * After this runs both fields are null, so onAddClicked would throw if it ran later.
   */
  @Override public void unbind(T target) {
    target.domain = null;
    target.displayAs = null;
  }
}
