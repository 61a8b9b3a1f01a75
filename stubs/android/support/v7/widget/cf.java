/*
 * Runs the whole scroll as one decelerating animation capped at 600 ms, unlike appcompat's
 * LinearSmoothScroller, which has no such cap and first seeks with a linear interpolator while the
 * target view is not laid out.
 */
package android.support.v7.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;

/** Stand-in for LinearSmoothScroller: scrolls the list to the target row, snapping as d() says. */
public abstract class cf extends dp {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    private final DisplayMetrics metrics;

    public cf(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** calculateSpeedPerPixel: milliseconds per pixel. */
    protected float a(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    /** computeScrollVectorForPosition */
    public abstract PointF a(int targetPosition);

    /** getVerticalSnapPreference */
    protected int d() {
        PointF v = a(getTargetPosition());
        return v == null || v.y == 0 ? SNAP_TO_ANY : v.y > 0 ? SNAP_TO_END : SNAP_TO_START;
    }

    @Override
    void start(RecyclerView rv, LinearLayoutManager lm) {
        int position = getTargetPosition();
        if (position < 0 || position >= rv.itemCount()) return;
        int from = rv.getScrollY();
        int top = rv.itemTop(position), bottom = rv.itemBottom(position), view = rv.viewportHeight();
        int snap = d();
        int to;
        if (snap == SNAP_TO_START) to = top;
        else if (snap == SNAP_TO_END) to = bottom - view;
        else if (top < from) to = top;
        else if (bottom > from + view) to = bottom - view;
        else to = from;
        if (to == from) return;
        long duration = (long) Math.min(600, Math.abs(to - from) * a(metrics));
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(Math.max(duration, 1));
        anim.setInterpolator(new DecelerateInterpolator());
        int[] last = {from};
        anim.addUpdateListener(a -> {
            int y = (Integer) a.getAnimatedValue();
            rv.scrollByUser(y - last[0]);
            last[0] = y;
        });
        anim.start();
    }
}
