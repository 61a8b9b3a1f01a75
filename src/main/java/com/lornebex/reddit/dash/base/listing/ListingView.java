/*
 * Callbacks a listing presenter uses to drive its view: loading, refreshing, loading-more and
 * error states, end-of-list or no-items markers, and showing or clearing items.
 */
package com.lornebex.reddit.dash.base.listing;

import com.lornebex.reddit.dash.base.ItemActionView;

import java.util.List;

public interface ListingView<M> extends ItemActionView {

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showLoadingMore();

    public abstract void showNoItems();

    public abstract void clearItems();

    public abstract void showError(Throwable error, boolean pullToRefresh);

    public abstract void showItems(List<M> items);

    public abstract void hideError();

    public abstract void showEndOfList();

    public abstract void showRefreshing();

}
