// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.inbox;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SendMessageFragment$$ViewBinder<T extends com.lornebex.reddit.dash.inbox.SendMessageFragment> implements ViewBinder<T> {
  /**
   * Binds seven fields, from the app bar down to the message field. As with any required lookup, a
   * missing id throws at that line rather than leaving the field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.editorView, "field 'editorView'");
    target.editorView = finder.castView(view, R.id.editorView, "field 'editorView'");
    // The recipient, subject and message ids go to fields with a View suffix, so the description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.recipient, "field 'recipientView'");
    target.recipientView = finder.castView(view, R.id.recipient, "field 'recipientView'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subjectView'");
    target.subjectView = finder.castView(view, R.id.subject, "field 'subjectView'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
  }

  /**
   * Sets each of the seven fields to null, matching bind one for one, so the fragment holds no
   * view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.username = null;
    target.editorView = null;
    target.recipientView = null;
    target.subjectView = null;
    target.messageView = null;
  }
}
