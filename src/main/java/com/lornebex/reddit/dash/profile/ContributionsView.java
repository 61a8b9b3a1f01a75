package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.base.listing.SortableListingView;

/**
 * Adds nothing to SortableListingView; it only names the view type this package's presenter uses.
 */
public interface ContributionsView<M> extends SortableListingView<M> {
}
