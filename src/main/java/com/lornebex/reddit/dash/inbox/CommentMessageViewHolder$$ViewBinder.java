/*
 * Butter Knife binder that finds the eight views a CommentMessageViewHolder uses in its item view
 * and assigns them to the holder's fields: the subject icon, subject, title, header, comment body,
 * the two vote arrows and the more button. unbind sets the same eight fields back to null.
 */
package com.lornebex.reddit.dash.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.HtmlTextView;

public class CommentMessageViewHolder$$ViewBinder<T extends CommentMessageViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an item layout that lacks any of these ids fails at bind
   * time, with the quoted field name in the message; castView then converts the view to the
   * field's declared type.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subjectIcon, "field 'subjectIcon'");
    target.subjectIcon = finder.castView(view, R.id.subjectIcon, "field 'subjectIcon'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The view with this id must be an HtmlTextView, since that is the type castView converts it
    // to.
    view = finder.findRequiredView(source, R.id.commentBody, "field 'commentBody'");
    target.commentBody = finder.castView(view, R.id.commentBody, "field 'commentBody'");
    view = finder.findRequiredView(source, R.id.upvote, "field 'upvote'");
    target.upvote = finder.castView(view, R.id.upvote, "field 'upvote'");
    view = finder.findRequiredView(source, R.id.downvote, "field 'downvote'");
    target.downvote = finder.castView(view, R.id.downvote, "field 'downvote'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * Clears every bound field so the holder keeps no view references after unbinding; there is no
   * superclass binder to call here.
   */
  @Override public void unbind(T target) {
    target.subjectIcon = null;
    target.subject = null;
    target.title = null;
    target.header = null;
    target.commentBody = null;
    target.upvote = null;
    target.downvote = null;
    target.more = null;
  }
}
