/*
 * Linear layout manager whose overridden a(dr) returns a caller-chosen extraSpace, or 600 when
 * none was given.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.dr;

public class PreCachingLinearLayoutManager extends LinearLayoutManager {
    private Context context;
    /**
     * -1 means unset; only the (Context, int) constructor changes it.
     */
    private int extraSpace;

    public PreCachingLinearLayoutManager(Context context) {
        super(context);
        this.extraSpace = -1;
        this.context = context;
    }

    public PreCachingLinearLayoutManager(Context context, int extraSpace) {
        super(context);
        this.extraSpace = -1;
        this.context = context;
        this.extraSpace = extraSpace;
    }

    public PreCachingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.extraSpace = -1;
        this.context = context;
    }

    @Override
    protected int a(dr state) {
        // Values of 0 or below fall back to 600, so -1, 0 and -50 all return 600.
        if (this.extraSpace > 0) {
            return this.extraSpace;
        }
        return 600;
    }
}
