/*
 * Copies the submission header row's eighteen views into a
 * CommentsAdapter$CommentsSubmissionViewHolder. bind finds each id in the source through the
 * ButterKnife finder and stores it, cast to the field's widget type, in the matching field. unbind
 * nulls the same eighteen fields. ButterKnife.bind in the holder's constructor runs bind before
 * any listener is attached, so the listeners can use these fields directly.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.AspectRatioFrameLayout;
import com.lornebex.reddit.dash.views.HtmlTextView;
import com.lornebex.reddit.dash.views.LinkTypeView;
import com.lornebex.reddit.dash.views.ThumbnailImageView;

public class CommentsAdapter$CommentsSubmissionViewHolder$$ViewBinder<T extends CommentsAdapter$CommentsSubmissionViewHolder> implements ButterKnife.ViewBinder<T> {
    public CommentsAdapter$CommentsSubmissionViewHolder$$ViewBinder() {
    }

    /**
     * Each lookup is required: a layout without one of these ids, or with a widget of the wrong
     * class under it, fails while the holder is being built, with the field name from the
     * description string in the error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.selfText = (HtmlTextView)finder.castView((View)finder.findRequiredView(source, R.id.selfText, "field 'selfText'"), R.id.selfText, "field 'selfText'");
        target.header = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.info = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.score = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.commentCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'"), R.id.commentCount, "field 'commentCount'");
        // previewContainer must really be an AspectRatioFrameLayout and thumbnail a
        // ThumbnailImageView, because the holder calls setAspectRatio and setProvider on them.
        target.previewContainer = (AspectRatioFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.previewContainer, "field 'previewContainer'"), R.id.previewContainer, "field 'previewContainer'");
        target.preview = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'");
        // linkType is cast to LinkTypeView because the holder calls setColored and setUrl on it.
        target.linkType = (LinkTypeView)finder.castView((View)finder.findRequiredView(source, R.id.linkType, "field 'linkType'"), R.id.linkType, "field 'linkType'");
        target.thumbnail = (ThumbnailImageView)finder.castView((View)finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'"), R.id.thumbnail, "field 'thumbnail'");
        target.reply = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
        target.upvote = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.upvote, "field 'upvote'"), R.id.upvote, "field 'upvote'");
        target.downvote = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.downvote, "field 'downvote'"), R.id.downvote, "field 'downvote'");
        target.save = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
        target.more = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
        // commentsInfo and single stay plain View because the holder only toggles their visibility
        // or attaches a click listener.
        target.commentsInfo = (View)finder.findRequiredView(source, R.id.commentsInfo, "field 'commentsInfo'");
        target.commentsInfoText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commentsInfoText, "field 'commentsInfoText'"), R.id.commentsInfoText, "field 'commentsInfoText'");
        target.single = (View)finder.findRequiredView(source, R.id.single, "field 'single'");
    }

    /**
     * Afterwards every field is null, so the holder must not be bound or refreshed again once
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.selfText = null;
        target.header = null;
        target.info = null;
        target.score = null;
        target.title = null;
        target.commentCount = null;
        target.previewContainer = null;
        target.preview = null;
        target.linkType = null;
        target.thumbnail = null;
        target.reply = null;
        target.upvote = null;
        target.downvote = null;
        target.save = null;
        target.more = null;
        target.commentsInfo = null;
        target.commentsInfoText = null;
        target.single = null;
    }
}
