/*
 * Pairs a row's view, which goes to the base class du, with a ListingAdapter reference that code
 * in this package can read.
 */
package com.lornebex.reddit.dash.base.listing;

import android.support.v7.widget.du;
import android.view.View;

public class ListingViewHolder extends du {
    final ListingAdapter adapter;

    public ListingViewHolder(ListingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
