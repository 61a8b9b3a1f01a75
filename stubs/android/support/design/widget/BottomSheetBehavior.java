/*
 * The sheet jumps straight to each state's place, unlike the library, which settles it with an
 * animation through STATE_SETTLING.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for BottomSheetBehavior: holds its sheet expanded, collapsed (peek height) or hidden and reports the state. */
public class BottomSheetBehavior<V extends View> extends m<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    /** Stand-in for BottomSheetBehavior.BottomSheetCallback. */
    public static abstract class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private int state = STATE_COLLAPSED;
    private int peekHeight = -1;
    private BottomSheetCallback callback;
    private View sheet;

    public BottomSheetBehavior() { }

    public BottomSheetBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof p) || !(((p) lp).behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior<V> b = (BottomSheetBehavior<V>) ((p) lp).behavior;
        b.sheet = view;
        return b;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) { this.callback = callback; }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        place();
    }

    /** getState */
    public int a() { return state; }

    /** setState */
    public void b(int newState) {
        if (newState == state) return;
        state = newState;
        place();
        if (callback != null && sheet != null) {
            // onSlide fires once with a fixed offset (1, -1 or 0), where the library reports each
            // step.
            callback.onSlide(sheet, newState == STATE_EXPANDED ? 1f : newState == STATE_HIDDEN ? -1f : 0f);
            callback.onStateChanged(sheet, newState);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        place();
        return true;
    }

    private void place() {
        if (sheet == null || !(sheet.getParent() instanceof View)) return;
        int parentHeight = ((View) sheet.getParent()).getHeight();
        int height = sheet.getHeight();
        int peek = peekHeight >= 0 ? peekHeight : parentHeight / 2;
        int top;
        if (state == STATE_HIDDEN) top = parentHeight;
        else if (state == STATE_EXPANDED) top = Math.max(0, parentHeight - height);
        else top = Math.max(parentHeight - height, parentHeight - peek);
        sheet.offsetTopAndBottom(top - sheet.getTop());
    }

    @Override
    public void a(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed) {
        // Any positive dy while collapsed expands the whole sheet, where the library moves it with
        // the drag.
        if (dy > 0 && state == STATE_COLLAPSED) {
            consumed[1] = dy;
            b(STATE_EXPANDED);
        } else if (dy < 0 && state == STATE_EXPANDED && !target.canScrollVertically(-1)) {
            consumed[1] = dy;
            b(STATE_COLLAPSED);
        }
    }
}
