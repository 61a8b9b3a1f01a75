/*
 * Linear layout manager whose a(RecyclerView, dr, int) override substitutes a SnappingScroller
 * built for this manager and the view's context.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dp;
import android.support.v7.widget.dr;

public class SnappingLinearLayoutManager extends LinearLayoutManager {
    public SnappingLinearLayoutManager(Context context) {
        super(context);
    }

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void a(RecyclerView recyclerView, dr state, int position) {
        // A new scroller is built on each call; the target position goes to its d before the
        // scroller is handed to a.
        dp smoothScroller = new SnappingScroller(this, recyclerView.getContext());
        smoothScroller.d(position);
        a(smoothScroller);
    }
}
