package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.base.listing.SortingView;

/**
 * Adds nothing to SortingView; it only names the view type this package's presenter uses.
 */
public interface ContributionsView<M> extends SortingView<M> {
}
