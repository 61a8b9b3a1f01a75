/*
 * Wires the eight view fields of a CommentContributionViewHolder to views found by id in the given
 * source, casting each one to its field's type; unbind sets them all back to null. The holder
 * calls ButterKnife.bind in its constructor before it attaches listeners to the upvote, downvote,
 * save and more views, so those fields must already be filled at that point.
 */
package com.lornebex.reddit.dash.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class CommentContributionViewHolder$$ViewBinder<T extends CommentContributionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout, so a layout mismatch shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.submissionHeader, "field 'submissionHeader'");
    target.submissionHeader = finder.castView(view, R.id.submissionHeader, "field 'submissionHeader'");
    view = finder.findRequiredView(source, R.id.commentHeader, "field 'commentHeader'");
    target.commentHeader = finder.castView(view, R.id.commentHeader, "field 'commentHeader'");
    view = finder.findRequiredView(source, R.id.commentBody, "field 'commentBody'");
    target.commentBody = finder.castView(view, R.id.commentBody, "field 'commentBody'");
    view = finder.findRequiredView(source, R.id.upvote, "field 'upvote'");
    target.upvote = finder.castView(view, R.id.upvote, "field 'upvote'");
    view = finder.findRequiredView(source, R.id.downvote, "field 'downvote'");
    target.downvote = finder.castView(view, R.id.downvote, "field 'downvote'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * After this the holder no longer references its views; any later bind or click would hit null
   * fields.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.submissionHeader = null;
    target.commentHeader = null;
    target.commentBody = null;
    target.upvote = null;
    target.downvote = null;
    target.save = null;
    target.more = null;
  }
}
