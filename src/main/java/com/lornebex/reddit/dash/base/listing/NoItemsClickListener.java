/*
 * Forwards clicks on a view to the reload method of a NoItemsViewHolder and passes the clicked
 * view along. The constructor is private, so the static create factory is the only way to build an
 * instance.
 */
package com.lornebex.reddit.dash.base.listing;

import android.view.View;

final class NoItemsClickListener implements View.OnClickListener{
    private final ListingAdapter.NoItemsViewHolder holder;

    private NoItemsClickListener(ListingAdapter.NoItemsViewHolder holder) {
        this.holder=holder;
    }

    public static View.OnClickListener create(ListingAdapter.NoItemsViewHolder holder) {

        return new NoItemsClickListener(holder);
    }

    @Override
    public void onClick(View view) {

        holder.reload(view);
    }
}
