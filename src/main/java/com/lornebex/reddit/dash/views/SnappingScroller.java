/*
 * Scroller bound to a SnappingLinearLayoutManager, whose d(position) answers a(int).
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.cf;
import android.util.DisplayMetrics;

class SnappingScroller extends cf {
	
    final SnappingLinearLayoutManager manager;

    public SnappingScroller(SnappingLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected float a(DisplayMetrics displayMetrics) {
        // 40 divided by densityDpi gives 0.25 at 160 dpi and 0.0625 at 640 dpi, so the value falls
        // as density rises.
        return 40f/displayMetrics.densityDpi;
    }

    @Override
    public PointF a(int position) {
        return manager.d(position);
    }

    @Override
    protected int d() {
        return -1; // snap to the start of the target view
    }
}
