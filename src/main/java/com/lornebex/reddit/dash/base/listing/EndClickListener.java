/*
 * Click listener for the end row: each click calls the holder's reload, which restarts the listing
 * through loadListing(true, false).
 */
package com.lornebex.reddit.dash.base.listing;

import android.view.View;

final class EndClickListener implements View.OnClickListener {

    private final ListingAdapter.EndViewHolder holder;

    private EndClickListener(ListingAdapter.EndViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ListingAdapter.EndViewHolder holder) {
        return new EndClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.reload(v);
    }

}
