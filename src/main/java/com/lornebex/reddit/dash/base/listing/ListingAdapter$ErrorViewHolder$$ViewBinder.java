// Generated code from Butter Knife. Do not modify!
package com.lornebex.reddit.dash.base.listing;

import android.view.View;
import com.lornebex.reddit.dash.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ListingAdapter$ErrorViewHolder$$ViewBinder<T extends com.lornebex.reddit.dash.base.listing.ListingAdapter.ErrorViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming field 'listingError', when the source has no
    // R.id.listingError view, so every error row's layout needs that id.
    view = finder.findRequiredView(source, R.id.listingError, "field 'listingError'");
    target.listingError = view;
  }

  @Override public void unbind(T target) {
    // Drops the reference bind stored, so the holder no longer keeps the view.
    target.listingError = null;
  }
}
