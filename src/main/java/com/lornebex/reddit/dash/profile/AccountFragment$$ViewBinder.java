/*
 * Connects the view fields of an AccountFragment to the views found by id: bind looks up each
 * required view in the given source and stores it, casting it when the field has a narrower type,
 * and unbind clears every field so the target stops holding those views. The fields are null until
 * bind runs and null again after unbind.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.account, "field 'accountView'");
    // accountView is declared as a plain View, so the found view is stored without castView;
    // gilded below is handled the same way.
    target.accountView = view;
    view = finder.findRequiredView(source, R.id.username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.username, "field 'usernameView'");
    view = finder.findRequiredView(source, R.id.accountAge, "field 'accountAge'");
    target.accountAge = finder.castView(view, R.id.accountAge, "field 'accountAge'");
    view = finder.findRequiredView(source, R.id.gilded, "field 'gilded'");
    target.gilded = view;
    view = finder.findRequiredView(source, R.id.linkKarma, "field 'linkKarma'");
    target.linkKarma = finder.castView(view, R.id.linkKarma, "field 'linkKarma'");
    view = finder.findRequiredView(source, R.id.commentKarma, "field 'commentKarma'");
    target.commentKarma = finder.castView(view, R.id.commentKarma, "field 'commentKarma'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.accountView = null;
    target.usernameView = null;
    target.accountAge = null;
    target.gilded = null;
    target.linkKarma = null;
    target.commentKarma = null;
    target.gridView = null;
  }
}
