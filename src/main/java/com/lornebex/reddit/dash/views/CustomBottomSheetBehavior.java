/*
 * Bottom sheet behavior whose override of a forwards a non-negative dy unchanged and replaces any
 * negative dy with 0, so the parent implementation never receives a negative vertical amount.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class CustomBottomSheetBehavior <V extends View> extends BottomSheetBehavior<V> {

    /**
     * Default constructor for inflating BottomSheetBehaviors from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomSheetBehavior() {
        super();
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout, V child,
                                  View target, int dx, int dy, int[] consumed) {
        // Example: dy = -12 reaches super.a as 0, while dy = 12 passes through; dx, target and
        // consumed are always forwarded as given.
        if (dy >= 0) {
            super.a(coordinatorLayout, child, target, dx, dy, consumed);
        } else {
            super.a(coordinatorLayout, child, target, dx, 0, consumed);
        }
    }
}
