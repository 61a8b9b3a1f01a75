/*
 * setExpanded moves the bar at once, unlike the library's AppBarLayout, which animates once laid
 * out.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for AppBarLayout: a vertical bar at the top of a CoordinatorLayout that setExpanded(false) slides away. */
public class AppBarLayout extends LinearLayout {
    private boolean expanded = true;

    public AppBarLayout(Context context) { this(context, null); }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyOffset();
        if (getParent() instanceof View) ((View) getParent()).requestLayout();
    }

    public boolean isExpanded() { return expanded; }

    void applyOffset() { setTranslationY(expanded ? 0 : -getHeight()); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyOffset();
    }
}
