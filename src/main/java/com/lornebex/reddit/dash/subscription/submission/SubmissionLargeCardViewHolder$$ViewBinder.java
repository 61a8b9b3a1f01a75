/*
 * Connects a submission large card holder to its layout using ButterKnife. `bind` looks up
 * fourteen views in the source by resource ID, casts each one and stores it in the target field of
 * the same name. `unbind` sets those same fields back to null.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lornebex.reddit.dash.R;

/**
 * The type bound ties this binder to the large card holder, because it writes that class's
 * package-private view fields directly.
 */
public class SubmissionLargeCardViewHolder$$ViewBinder<T extends SubmissionLargeCardViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws if the source has no view with this ID, so every one of these
    // views must exist in the layout. The quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    // `castView` converts the view to the type of the field it is assigned to and throws on a
    // mismatch. For example, `thumbnail` must really be a `ThumbnailImageView`.
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.commentCount, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.previewContainer, "field 'previewContainer'");
    // The container must be an `AspectRatioFrameLayout`, because the holder calls `setAspectRatio`
    // on it.
    target.previewContainer = finder.castView(view, R.id.previewContainer, "field 'previewContainer'");
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.linkType, "field 'linkType'");
    target.linkType = finder.castView(view, R.id.linkType, "field 'linkType'");
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.upvote, "field 'upvote'");
    target.upvote = finder.castView(view, R.id.upvote, "field 'upvote'");
    view = finder.findRequiredView(source, R.id.downvote, "field 'downvote'");
    target.downvote = finder.castView(view, R.id.downvote, "field 'downvote'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.hide, "field 'hide'");
    target.hide = finder.castView(view, R.id.hide, "field 'hide'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that `bind` set, so the holder drops its references to the views. A field
    // added to `bind` needs a matching line here.
    target.score = null;
    target.title = null;
    target.header = null;
    target.info = null;
    target.commentCount = null;
    target.previewContainer = null;
    target.preview = null;
    target.linkType = null;
    target.thumbnail = null;
    target.upvote = null;
    target.downvote = null;
    target.save = null;
    target.hide = null;
    target.more = null;
  }
}
