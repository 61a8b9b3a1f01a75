/*
 * Shows a continuation row under a comment and opens a comments screen for that comment when
 * tapped. bindItem indents the row one level below the comment and colours its marker by depth.
 */
package com.lornebex.reddit.dash.comments;

import android.support.v7.widget.du;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.ContinuationItem;
import com.lornebex.reddit.dash.ui.TextStyler;
import com.lornebex.reddit.dash.ui.ViewUtil;

public class CommentsAdapter$ThreadContinuationViewHolder
        extends du {
    final CommentsAdapter adapter;
    @Bind(R.id.commentContainer)
    View comment;
    @Bind(R.id.commentMarker)
    View commentMarker;
    private ContinuationItem item;

    public CommentsAdapter$ThreadContinuationViewHolder(CommentsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this::openThread);
    }

    private void openThread(View view) {
        // Passes the subreddit name, the current submission and the id of the comment the row
        // hangs from (the item's node comment) to Navigator.openCommentsWithItem.
        Navigator.openCommentsWithItem(this.adapter.context, this.adapter.submission.getSubredditName(), this.adapter.submission, this.item.getNode().getComment().getId(), false);
    }

    public void bindItem(ContinuationItem item) {
        this.item = item;
        // Depth plus one puts the row at the replies' level, as in the load-more row.
        int depth = item.getNode().getDepth() + 1;
        if (depth == 1) {
            this.commentMarker.setVisibility(View.GONE);
        } else {
            this.commentMarker.setVisibility(View.VISIBLE);
            this.commentMarker.setBackgroundColor(TextStyler.cyclicPick(this.adapter.markerColors, depth));
        }

        ViewUtil.setLeftPadding(this.adapter.context, this.comment, TextStyler.pageOffset(this.adapter.markerWidth, depth));
    }
}
