package com.lornebex.reddit.dash.base.listing;

import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.TimePeriod;

/**
 * Listing whose sort order can change; the fragment refreshes its menu from onSortingChanged.
 */
public interface SortableListingView<M> extends ListingView<M> {

    /**
     * Called after the presenter changes the sorting method (and time period)
     * of its paginator. If {@code timePeriod} is null, then
     * {@code sorting} does not require a time period.
     *
     * @param sorting The new sorting method for the paginator
     * @param timePeriod The new time period for the paginator
     */
    public void onSortingChanged(Sorting sorting, TimePeriod timePeriod);
}
