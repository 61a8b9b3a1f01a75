// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.base.listing;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ListingAdapter$NoItemsViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.base.listing.ListingAdapter.NoItemsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming field 'listingNoItems', when R.id.listingNoItems is missing,
    // so the empty-list row's layout must always contain that id.
    view = finder.findRequiredView(source, R.id.listingNoItems, "field 'listingNoItems'");
    target.listingNoItems = view;
  }

  @Override public void unbind(T target) {
    // Clears the only field bind sets, leaving the holder without a view reference.
    target.listingNoItems = null;
  }
}
