/*
 * Reads positions from the attached RecyclerView's row offsets and scroll rather than laying out
 * rows; getExtraLayoutSpace here returns 0 even during a smooth scroll, where the real manager
 * returns the list's inner height.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;

/** Stand-in for LinearLayoutManager: answers position questions about the vertical list it is set on. */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /** Only the vertical, top-down orientation is laid out. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** getExtraLayoutSpace: pixels beyond the viewport whose rows are attached too. */
    protected int a(dr state) { return 0; }

    /** getItemCount */
    public int H() { return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount(); }

    /** findFirstVisibleItemPosition */
    public int n() {
        if (recyclerView == null) return -1;
        int top = recyclerView.getScrollY(), bottom = top + recyclerView.viewportHeight();
        for (int i = 0; i < recyclerView.itemCount(); i++) {
            if (recyclerView.itemBottom(i) > top && recyclerView.itemTop(i) < bottom) return i;
        }
        return -1;
    }

    /** findFirstCompletelyVisibleItemPosition */
    public int o() {
        if (recyclerView == null) return -1;
        int top = recyclerView.getScrollY(), bottom = top + recyclerView.viewportHeight();
        for (int i = 0; i < recyclerView.itemCount(); i++) {
            if (recyclerView.itemTop(i) >= top && recyclerView.itemBottom(i) <= bottom
                    && recyclerView.itemBottom(i) > recyclerView.itemTop(i)) return i;
        }
        return -1;
    }

    /** scrollToPosition */
    public void e(int position) { a(position, 0); }

    /** scrollToPositionWithOffset */
    public void a(int position, int offset) {
        if (recyclerView != null) recyclerView.scrollToPositionWithOffset(position, offset);
    }

    /** smoothScrollToPosition */
    public void a(RecyclerView recyclerView, dr state, int position) {
        cf scroller = new cf(recyclerView.getContext()) {
            @Override
            public PointF a(int targetPosition) { return LinearLayoutManager.this.d(targetPosition); }
        };
        scroller.d(position);
        a(scroller);
    }

    /** startSmoothScroll */
    public void a(dp smoothScroller) {
        if (recyclerView != null) smoothScroller.start(recyclerView, this);
    }

    /** computeScrollVectorForPosition */
    public PointF d(int targetPosition) {
        int first = n();
        if (first < 0) return null;
        return new PointF(0, targetPosition < first ? -1 : 1);
    }
}
