/*
 * Base class that asks subclasses for another page when few items remain past the visible ones.
 * Each call to a() re-reads the counts and moves the previousTotal baseline. It uses the loading
 * flag so that onLoadMore fires at most once per growth in the item count.
 */
package com.lornebex.reddit.dash.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dk;

public abstract class EndlessScrollListener extends dk {

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 2;
    // Sets the starting page index
    private int currentPage = 1;

    /**
     * Item count seen when the last load finished. If the count falls below it, as after clearing
     * the list, the baseline drops to the new count.
     */
    private int previousTotal = 0;
    private boolean loading = true;

    private LinearLayoutManager layoutManager;

    public abstract void onLoadMore(int page);

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The first argument becomes the item-count baseline previousTotal rather than a page, while
     * currentPage always restarts at 1.
     */
    public void reset(int startPage, boolean startLoading) {
        previousTotal = startPage;
        loading = startLoading;
        currentPage = 1;
    }

    @Override
    public void a(RecyclerView view, int dx, int dy) {
        super.a(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.H();
        firstVisibleItem = layoutManager.n();

        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example: 20 items, 8 visible, first visible 10 and threshold 2 give 12 <= 12, so page 2
        // is requested. loading then stays true until the count passes 20.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

}
