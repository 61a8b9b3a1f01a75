/*
 * Lays children out as a FrameLayout does, then moves belowAppBar children under the visible app
 * bar and calls each behavior's onLayoutChild. The library instead lets a behavior lay its child
 * out, falls back only when onLayoutChild returns false, and places views under the bar through a
 * behavior, not a flag.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for CoordinatorLayout: a FrameLayout handing nested scrolls and dependency changes to its children's behaviors. */
public class CoordinatorLayout extends FrameLayout {
    private final Map<View, Rect> lastDependencyState = new HashMap<>();
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        dispatchDependentViewsChanged();
        return true;
    };

    public CoordinatorLayout(Context context) { this(context, null); }

    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    private static m<View> behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof p ? (m<View>) ((p) lp).behavior : null;
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout && getChildAt(i).getVisibility() != GONE) return (AppBarLayout) getChildAt(i);
        }
        return null;
    }

    private int appBarVisibleBottom(AppBarLayout bar, boolean measured) {
        if (bar == null) return getPaddingTop();
        int top = measured ? getPaddingTop() + ((MarginLayoutParams) bar.getLayoutParams()).topMargin : bar.getTop();
        int height = measured ? bar.getMeasuredHeight() : bar.getHeight();
        return top + (bar.isExpanded() ? height : 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        AppBarLayout bar = appBar();
        if (bar == null) return;
        int below = appBarVisibleBottom(bar, true);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || !(c.getLayoutParams() instanceof p) || !((p) c.getLayoutParams()).belowAppBar) continue;
            p lp = (p) c.getLayoutParams();
            int h = Math.max(0, getMeasuredHeight() - below - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
            int hs = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.height >= 0 ? Math.min(lp.height, h) : h, MeasureSpec.EXACTLY);
            c.measure(MeasureSpec.makeMeasureSpec(c.getMeasuredWidth(), MeasureSpec.EXACTLY), hs);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppBarLayout bar = appBar();
        int below = appBarVisibleBottom(bar, false);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (bar != null && c.getLayoutParams() instanceof p && ((p) c.getLayoutParams()).belowAppBar) {
                int t = below + ((p) c.getLayoutParams()).topMargin;
                c.layout(c.getLeft(), t, c.getRight(), t + c.getMeasuredHeight());
            }
            m<View> b = behaviorOf(c);
            if (b != null) b.onLayoutChild(this, c, getLayoutDirection());
        }
        dispatchDependentViewsChanged();
    }

    /** Calls onDependentViewChanged for every dependency whose place or size changed since the last call. */
    private void dispatchDependentViewsChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View dep = getChildAt(i);
            Rect now = new Rect(dep.getLeft() + (int) dep.getTranslationX(), dep.getTop() + (int) dep.getTranslationY(),
                    dep.getRight() + (int) dep.getTranslationX(), dep.getBottom() + (int) dep.getTranslationY());
            if (now.equals(lastDependencyState.get(dep))) continue;
            lastDependencyState.put(dep, now);
            for (int j = 0; j < getChildCount(); j++) {
                View child = getChildAt(j);
                m<View> b = behaviorOf(child);
                if (child != dep && b != null && b.b(this, child, dep)) b.c(this, child, dep);
            }
        }
    }

    @Override
    public void onViewRemoved(View removed) {
        super.onViewRemoved(removed);
        lastDependencyState.remove(removed);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            m<View> b = behaviorOf(child);
            if (b != null && b.b(this, child, removed)) b.d(this, child, removed);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-draw listener is always added, where the library adds it only while some child
        // has dependencies.
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    // ---- nested scrolling ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            m<View> b = behaviorOf(c);
            boolean accepted = b != null && c.getVisibility() != GONE && b.a(this, c, child, target, axes);
            if (c.getLayoutParams() instanceof p) ((p) c.getLayoutParams()).nestedScrollAccepted = accepted;
            any |= accepted;
        }
        // This answers true whenever an app bar is present, even if no behavior accepts, where the
        // library answers from its children's behaviors only.
        return any || appBar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int cx = 0, cy = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (!accepted(c)) continue;
            int[] taken = new int[2];
            behaviorOf(c).a(this, c, target, dx, dy, taken);
            cx = dx > 0 ? Math.max(cx, taken[0]) : Math.min(cx, taken[0]);
            cy = dy > 0 ? Math.max(cy, taken[1]) : Math.min(cy, taken[1]);
        }
        consumed[0] = cx;
        consumed[1] = cy;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (accepted(c)) behaviorOf(c).a(this, c, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
        AppBarLayout bar = appBar();
        // The bar re-expands itself on a downward overscroll; in the library that is the app bar's
        // own behavior's job.
        if (bar != null && !bar.isExpanded() && dyUnconsumed < 0) bar.setExpanded(true);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof p) ((p) getChildAt(i).getLayoutParams()).nestedScrollAccepted = false;
        }
    }

    private static boolean accepted(View c) {
        return c.getLayoutParams() instanceof p && ((p) c.getLayoutParams()).nestedScrollAccepted && behaviorOf(c) != null;
    }

    // ---- layout params ----

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new p(getContext(), attrs); }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new p(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) { return new p(lp); }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) { return lp instanceof p; }
}
