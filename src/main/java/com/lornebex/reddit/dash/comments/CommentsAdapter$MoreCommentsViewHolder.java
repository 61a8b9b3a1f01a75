/*
 * Shows a row standing for replies that are not yet loaded under a comment, and starts loading
 * them when tapped. bindItem indents the row and sets its marker, spinner and count text. onClick
 * marks the item as loading and hands it to the adapter's moreLoader;
 * CommentsAdapter.stopMoreCommentsLoading clears that mark again.
 */
package com.lornebex.reddit.dash.comments;

import android.support.v7.widget.du;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.MoreCommentsItem;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ViewUtil;

public class CommentsAdapter$MoreCommentsViewHolder extends du implements View.OnClickListener {

    final CommentsAdapter adapter;
    @Bind(R.id.commentContainer)
    View comment;
    @Bind(R.id.commentMarker)
    View commentMarker;
    @Bind(R.id.loadMore)
    TextView loadMore;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private MoreCommentsItem item;

    public CommentsAdapter$MoreCommentsViewHolder(CommentsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    public void bindItem(MoreCommentsItem item) {
        this.item = item;
        // The item's node is the parent comment, so its depth plus one puts the row at the
        // replies' level; under a depth-1 comment the row gets depth 2 and a marker.
        int depth = item.getNode().getDepth() + 1;
        if (depth == 1) {
            this.commentMarker.setVisibility(View.GONE);
        } else {
            this.commentMarker.setVisibility(View.VISIBLE);
            this.commentMarker.setBackgroundColor(TextStyler.cyclicPick(this.adapter.markerColors, depth));
        }

        ViewUtil.setLeftPadding(this.adapter.context, this.comment, TextStyler.pageOffset(this.adapter.markerWidth, depth));
        // isLoaded reads the mark set by onClick, so a row rebound while loading keeps its
        // spinner.
        if (item.isLoaded()) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }

        int count = item.getMoreChildren().getCount();
        this.loadMore.setText(this.adapter.context.getResources().getQuantityString(R.plurals.comments_load_more, count, Integer.valueOf(count)));
    }

    @Override
    public void onClick(View view) {
        this.progressBar.setVisibility(View.VISIBLE);
        this.item.setLoaded(true);
        this.adapter.moreLoader.loadMoreComments(this.item);
    }
}
