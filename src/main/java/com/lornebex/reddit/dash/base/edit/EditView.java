/*
 * View contract that EditPresenter drives: progress, error display, and notice that the edit
 * completed.
 */
package com.lornebex.reddit.dash.base.edit;

import com.lornebex.reddit.dash.base.MvpView;

import net.dean.jraw.models.PublicContribution;

public interface EditView extends MvpView {
  void showError(Throwable e);

  void onEdited(PublicContribution contribution);

  void showProgress();
}
