/*
 * Base presenter for paged listings. loadListing can reset the paginator a subclass supplies,
 * tells an attached view which loading state to show, and records in hasMore whether the paginator
 * reports another page. View calls are skipped when no view is attached, but the paginator reset
 * still happens.
 */
package com.lornebex.reddit.dash.base.listing;

import com.lornebex.reddit.dash.base.ItemActionPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;

import e.a.a_2;

import net.dean.jraw.paginators.Paginator;

import org.greenrobot.eventbus.EventBus;

public abstract class ListingPresenter<V extends ListingView> extends ItemActionPresenter<V> {

    // whether the paginator has more pages to load
    protected boolean hasMore;

    public ListingPresenter(EventBus bus, AccountManager2 accountManager) {
        super(bus, accountManager);
    }

    protected abstract Paginator getPaginator();

    /**
     * forceRefresh alone shows loading and then refreshing; both flags show loading and clear
     * items; neither flag shows loading more. removeExistingEntries alone changes nothing.
     */
    public void loadListing(boolean forceRefresh, boolean removeExistingEntries) {
        if( forceRefresh ) {
            a_2.a("Restarting paginator");
            if( isViewAttached() ) {
                ((ListingView) getView()).showLoading();
                if( removeExistingEntries ) {
                    ((ListingView) getView()).clearItems();
                }
            }
            getPaginator().reset();
        }

        if( isViewAttached() ) {
            if(forceRefresh || removeExistingEntries) {
                if (forceRefresh && !removeExistingEntries) ((ListingView) getView()).showRefreshing();
            } else
                ((ListingView) getView()).showLoadingMore();
        }

        if( !getPaginator().hasNext() ) {
            a_2.a("No more data");
            hasMore = false;

            if( isViewAttached() ) {
                // A page index of 2 or more shows the end row; otherwise the no-items row is
                // shown.
                if( getPaginator().getPageIndex() > 1 ) {
                    ((ListingView) getView()).showEndOfList();
                } else {
                    ((ListingView) getView()).showNoItems();
                }
            }
        } else {
            hasMore = true;
        }
    }
    
}
