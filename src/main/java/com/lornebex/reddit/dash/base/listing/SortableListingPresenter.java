/*
 * Adds sorting to the listing presenter by writing sorting and time period into the paginator and
 * reading them back from it. Each changeSorting variant can reload with loadListing(true, false)
 * and then calls notifySortingChanged. That method passes the paginator's values to an attached
 * view's onSortingChanged.
 */
package com.lornebex.reddit.dash.base.listing;

import com.lornebex.reddit.dash.data.AccountManager2;

import e.a.a_2;

import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.TimePeriod;

import org.greenrobot.eventbus.EventBus;

public abstract class SortableListingPresenter<V extends SortableListingView> extends ListingPresenter<V> {

    public SortableListingPresenter(EventBus bus, AccountManager2 accountManager) {
        super(bus, accountManager);
    }

    /**
     * Passes null as the time period unless the sorting requires one, as the onSortingChanged
     * contract expects.
     */
    private void notifySortingChanged() {
        Sorting newSorting;
        TimePeriod newTimePeriod = null;

        newSorting = getPaginator().getSorting();
        if (newSorting.requiresTimePeriod()) {
            newTimePeriod = getPaginator().getTimePeriod();
        }

        if (isViewAttached()) ((SortableListingView) getView()).onSortingChanged(newSorting, newTimePeriod);
    }

    public void changeSorting(Sorting newSorting) {
        changeSorting(newSorting, true);
    }

    public void changeSorting(Sorting newSorting, TimePeriod newTimePeriod) {
        changeSorting(newSorting, newTimePeriod, true);
    }

    /**
     * The reload starts before the view hears of the change, so onSortingChanged comes after the
     * refreshing state.
     */
    public void changeSorting(Sorting newSorting, TimePeriod newTimePeriod, boolean refresh) {
        a_2.a("Changing sorting to %s and time period to %s", newSorting, newTimePeriod);
        getPaginator().setSorting(newSorting);
        getPaginator().setTimePeriod(newTimePeriod);

        if (refresh) loadListing(true, false);
        notifySortingChanged();
    }

    /**
     * Sets only the sorting; the paginator keeps its previous time period.
     */
    public void changeSorting(Sorting newSorting, boolean refresh) {
        a_2.a("Changing sorting to %s", newSorting);
        getPaginator().setSorting(newSorting);

        if (refresh) loadListing(true, false);
        notifySortingChanged();
    }

    public Sorting getSorting() {
        return getPaginator().getSorting();
    }

    /**
     * Returns the stored period even when the current sorting does not use one.
     */
    public TimePeriod getTimePeriod() {
        return getPaginator().getTimePeriod();
    }

}
