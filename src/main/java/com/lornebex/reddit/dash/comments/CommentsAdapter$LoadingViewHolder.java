package com.lornebex.reddit.dash.comments;

import android.support.v7.widget.du;
import android.view.View;

/**
 * Row shown at the end of the list while the comments load; it has nothing to bind.
 */
public class CommentsAdapter$LoadingViewHolder extends du {

    final CommentsAdapter adapter;

    public CommentsAdapter$LoadingViewHolder(CommentsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
