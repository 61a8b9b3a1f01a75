package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

/** Stand-in for CoordinatorLayout.Behavior: the callbacks CoordinatorLayout makes for the child it is attached to. */
public abstract class m<V extends View> {
    // The app's menu behaviours override the nested-scroll callbacks with a FloatingActionMenu child type on the
    // raw type, so those two are declared for that type too and the general ones hand a menu child to them.

    public m() { }

    public m(Context context, AttributeSet attrs) { }

    /** onStartNestedScroll: true to receive the nested scroll that target starts. */
    public boolean a(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes) {
        if (child instanceof FloatingActionMenu) return a(parent, (FloatingActionMenu) child, directTargetChild, target, axes);
        return false;
    }

    /** onStartNestedScroll for a FloatingActionMenu child. */
    public boolean a(CoordinatorLayout parent, FloatingActionMenu child, View directTargetChild, View target, int axes) {
        return false;
    }

    /** onNestedPreScroll: put what the child takes of (dx, dy) into consumed. */
    public void a(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed) { }

    /** onNestedScroll */
    public void a(CoordinatorLayout parent, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (child instanceof FloatingActionMenu) {
            a(parent, (FloatingActionMenu) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /** onNestedScroll for a FloatingActionMenu child. */
    public void a(CoordinatorLayout parent, FloatingActionMenu child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) { }

    /** layoutDependsOn */
    public boolean b(CoordinatorLayout parent, V child, View dependency) { return false; }

    /** onDependentViewChanged: true if the child's position or size was changed. */
    public boolean c(CoordinatorLayout parent, V child, View dependency) { return false; }

    /** onDependentViewRemoved */
    public void d(CoordinatorLayout parent, V child, View dependency) { }

    /** Called after the parent laid the child out; true if the behavior placed it itself. */
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) { return false; }
}
