/*
 * Wires the three toolbar-area fields of a SubscriptionFragment to views found by id and clears
 * them on unbind. bind and unbind each run the listing superclass first, so inherited and added
 * fields share one lifecycle.
 */
package com.lornebex.reddit.dash.subscription;

import android.view.View;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.listing.BaseListingFragment$$ViewBinder;

public class SubscriptionFragment$$ViewBinder<T extends SubscriptionFragment> extends BaseListingFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The field description passed with each id is the text ButterKnife uses when a required view
    // is missing.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.appBarLayout = null;
    target.toolbar = null;
    target.fab = null;
  }
}
