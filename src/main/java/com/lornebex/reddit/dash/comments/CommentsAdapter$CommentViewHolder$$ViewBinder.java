/*
 * Copies the comment row's views into a CommentsAdapter$CommentViewHolder. bind looks up each id
 * in the source through the ButterKnife finder and stores it in the matching holder field, cast to
 * TextView, ImageView or HtmlTextView where the field needs it. unbind sets the same thirteen
 * fields back to null. ButterKnife.bind in the holder's constructor runs bind before any listener
 * is attached, so the listeners can use these fields directly.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.HtmlTextView;

public class CommentsAdapter$CommentViewHolder$$ViewBinder<T extends CommentsAdapter$CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    public CommentsAdapter$CommentViewHolder$$ViewBinder() {
    }

    /**
     * findRequiredView throws an exception naming the given field when the layout has no such id,
     * so a row layout missing any of these ids fails while the holder is being created rather than
     * later through a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.commentContainer = (View)finder.findRequiredView(source, R.id.commentContainer, "field 'commentContainer'");
        target.comment = (View)finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.commentMarker = (View)finder.findRequiredView(source, R.id.commentMarker, "field 'commentMarker'");
        // castView checks the found view against the field's widget type, so an id placed on the
        // wrong widget class also fails here.
        target.commentHeader = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.commentHeader, "field 'commentHeader'"), R.id.commentHeader, "field 'commentHeader'");
        target.childrenHiddenCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.childrenHiddenCount, "field 'childrenHiddenCount'"), R.id.childrenHiddenCount, "field 'childrenHiddenCount'");
        target.commentBody = (HtmlTextView)finder.castView((View)finder.findRequiredView(source, R.id.commentBody, "field 'commentBody'"), R.id.commentBody, "field 'commentBody'");
        target.commentMenu = (View)finder.findRequiredView(source, R.id.commentMenu, "field 'commentMenu'");
        target.upvote = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.upvote, "field 'upvote'"), R.id.upvote, "field 'upvote'");
        target.downvote = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.downvote, "field 'downvote'"), R.id.downvote, "field 'downvote'");
        target.reply = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
        target.edit = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
        target.delete = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
        target.more = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views; any holder method that
     * runs after this sees nulls.
     */
    @Override
    public void unbind(T target) {
        target.commentContainer = null;
        target.comment = null;
        target.commentMarker = null;
        target.commentHeader = null;
        target.childrenHiddenCount = null;
        target.commentBody = null;
        target.commentMenu = null;
        target.upvote = null;
        target.downvote = null;
        target.reply = null;
        target.edit = null;
        target.delete = null;
        target.more = null;
    }
}
