/*
 * Holds SubredditItem rows and inflates row_subreddit into SubredditViewHolder instances. Each
 * holder reports its clicks back to this adapter, which opens the clicked subreddit through
 * Navigator. setItems does not notify the view, so TrendingFragment calls y_() right after it.
 */
package com.lornebex.reddit.dash.discover;

import android.content.Context;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.SubredditItem;

import java.util.ArrayList;
import java.util.List;

public class SubredditAdapter extends cv implements SubredditClickListener {
    private Context context;
    private List<SubredditItem> items;

    public SubredditAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public SubredditViewHolder createViewHolder(ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subreddit, parent, false);
        return new SubredditViewHolder(row, context, this);
    }

    public void bindViewHolder(SubredditViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * b and a delegate to the typed createViewHolder and bindViewHolder. The cast in a relies on
     * every holder having come from b.
     */
    @Override public du b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override public void a(du holder, int position) {
        bindViewHolder((SubredditViewHolder) holder, position);
    }

    @Override public int z_() {
        return items.size();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so a later clearItems empties
     * that same list.
     */
    public void setItems(List<SubredditItem> items) {
        this.items = items;
    }

    /**
     * Empties the list in place, then calls y_() so the view reflects the empty state.
     */
    public void clearItems() {
        items.clear();
        y_();
    }

    /**
     * Opens the subreddit by its display name, using the context given at construction.
     */
    @Override
    public void onItemClick(SubredditItem item) {
        final String subredditName = item.getSubreddit().getDisplayName();
        Navigator.openSubscriptions(context, subredditName);
    }
}
