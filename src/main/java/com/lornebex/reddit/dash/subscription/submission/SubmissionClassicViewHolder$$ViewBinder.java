/*
 * ButterKnife view binder for SubmissionClassicViewHolder: bind looks up each required child view
 * by id in source and stores it, cast to the field's declared type, in the matching holder field;
 * unbind sets those same eleven fields back to null. The description strings passed along only
 * name the field, for use in ButterKnife's error messages.
 */
package com.lornebex.reddit.dash.subscription.submission;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class SubmissionClassicViewHolder$$ViewBinder<T extends SubmissionClassicViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing from source, so the layout must contain every one
     * of these ids.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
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
        // menu is assigned without castView because its field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = view;
    }

    /**
     * Clears exactly the fields set in bind, so the holder no longer references the row's views.
     */
    @Override public void unbind(T target) {
        target.score = null;
        target.title = null;
        target.header = null;
        target.info = null;
        target.thumbnail = null;
        target.upvote = null;
        target.downvote = null;
        target.save = null;
        target.hide = null;
        target.more = null;
        target.menu = null;
    }
}
