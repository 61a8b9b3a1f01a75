// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.inbox;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PrivateMessageViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.inbox.PrivateMessageViewHolder> implements ViewBinder<T> {
  /**
   * Each of the five views is looked up by id in source and cast to its field's type. A required
   * lookup that finds no view throws, so binding stops at that field instead of leaving it null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field, for the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.subjectIcon, "field 'subjectIcon'");
    target.subjectIcon = finder.castView(view, R.id.subjectIcon, "field 'subjectIcon'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * Clears every field set in bind, one for one, so the holder keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.subjectIcon = null;
    target.subject = null;
    target.header = null;
    target.body = null;
    target.more = null;
  }
}
