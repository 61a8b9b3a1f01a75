/*
 * Click listener for the error row: each click goes to the holder's loadNextPage, which calls
 * loadListing(false, false), so the paginator is not reset.
 */
package com.lornebex.reddit.dash.base.listing;

import android.view.View;

final class ErrorClickListener implements View.OnClickListener {

    private final ListingAdapter.ErrorViewHolder holder;

    private ErrorClickListener(ListingAdapter.ErrorViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ListingAdapter.ErrorViewHolder holder) {
        return new ErrorClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.loadNextPage(v);
    }

}
