/*
 * Adds subreddit rows to ListingAdapter. c(int) reports type 1 for positions that hold an item and
 * defers to the superclass for null entries. b creates a SubredditViewHolder for type 1 and leaves
 * other types to super.b, and a binds only SubredditViewHolder instances. Row clicks come back to
 * onItemClick, which opens the subreddit via Navigator.
 */
package com.lornebex.reddit.dash.discover;

import android.content.Context;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.SubredditItem;
import com.lornebex.reddit.dash.base.listing.ListingAdapter;
import com.lornebex.reddit.dash.base.listing.ListingPresenter;

public class SubredditListingAdapter<P extends ListingPresenter> extends ListingAdapter<P, SubredditItem> implements
        SubredditClickListener {
    /**
     * Type code for subreddit rows. The superclass decides the type whenever the item at a
     * position is null.
     */
    protected final int viewType = 1;

    public SubredditListingAdapter(Context context, P presenter) {
        super(context, presenter);
    }

    @Override
    public void a(du holder, int position) {
        // Holders of any other class are not bound by this method.
        if (holder instanceof SubredditViewHolder) {
            ((SubredditViewHolder) holder).bind((SubredditItem) getItem(position));
        }
    }

    @Override
    public void onItemClick(SubredditItem item) {
        final String subredditName = item.getSubreddit().getDisplayName();
        Navigator.openSubscriptions(context, subredditName);
    }

    @Override
    public int c(int position) {
        return getItem(position) == null
                ? super.c(position)
                : viewType;
    }

    @Override
    public du b(ViewGroup parent, int viewType) {
        final du result;

        if (viewType == this.viewType) {
            final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subreddit, parent, false);
            result = new SubredditViewHolder(row, context, this);
        } else {
            result = super.b(parent, viewType);
        }

        return result;
    }
}
