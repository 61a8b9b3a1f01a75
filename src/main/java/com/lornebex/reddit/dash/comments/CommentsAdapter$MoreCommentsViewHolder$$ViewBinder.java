/*
 * Copies the load-more row's four views into a CommentsAdapter$MoreCommentsViewHolder through the
 * ButterKnife finder. bind fails when an id is missing or holds the wrong widget class, and unbind
 * nulls the same four fields.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class CommentsAdapter$MoreCommentsViewHolder$$ViewBinder<T extends CommentsAdapter$MoreCommentsViewHolder> implements ButterKnife.ViewBinder<T> {
    public CommentsAdapter$MoreCommentsViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The holder's comment field is bound to the commentContainer id, the view whose left
        // padding sets the row's indentation.
        target.comment = (View) finder.findRequiredView(source, R.id.commentContainer, "field 'comment'");
        target.commentMarker = (View) finder.findRequiredView(source, R.id.commentMarker, "field 'commentMarker'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.loadMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'"), R.id.loadMore, "field 'loadMore'");
    }

    @Override
    public void unbind(T target) {
        target.comment = null;
        target.commentMarker = null;
        target.progressBar = null;
        target.loadMore = null;
    }
}
