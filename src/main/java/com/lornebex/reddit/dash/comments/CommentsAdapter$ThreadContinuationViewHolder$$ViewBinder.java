/*
 * Copies the continuation row's two views, container and marker, into a
 * CommentsAdapter$ThreadContinuationViewHolder through the ButterKnife finder, and unbind nulls
 * them; the comment field takes the commentContainer id.
 */
package com.lornebex.reddit.dash.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class CommentsAdapter$ThreadContinuationViewHolder$$ViewBinder<T extends CommentsAdapter$ThreadContinuationViewHolder> implements ButterKnife.ViewBinder<T> {
    public CommentsAdapter$ThreadContinuationViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.comment = (View)finder.findRequiredView(source, R.id.commentContainer, "field 'comment'");
        target.commentMarker = (View)finder.findRequiredView(source, R.id.commentMarker, "field 'commentMarker'");
    }

    @Override
    public void unbind(T target) {
        target.comment = null;
        target.commentMarker = null;
    }
}
