/*
 * Stacks the menu button and its child buttons upwards without the library's animations, labels or
 * XML options; close and hide take an animate flag that close ignores.
 */
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the clans FloatingActionMenu: a menu button that opens its buttons stacked above it. */
public class FloatingActionMenu extends ViewGroup {
    private final FloatingActionButton menuButton;
    private final int spacing;
    private boolean opened;

    public FloatingActionMenu(Context context) { this(context, null); }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (12 * context.getResources().getDisplayMetrics().density);
        menuButton = new FloatingActionButton(context);
        // The icon is always the platform plus sign; the library's menu icon attribute is not
        // read.
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> toggle());
        addView(menuButton, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyOpened(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != menuButton) child.setVisibility(opened ? VISIBLE : GONE);
    }

    private void toggle() {
        if (opened) c(true); else open();
    }

    public void open() { applyOpened(true); }

    private void applyOpened(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != menuButton) c.setVisibility(open ? VISIBLE : GONE);
        }
        menuButton.setRotation(open ? 45 : 0);
    }

    /** isOpened */
    public boolean b() { return opened; }

    /** close(animate) */
    public void c(boolean animate) { applyOpened(false); }

    /** showMenuButton(animate) */
    public void d(boolean animate) {
        if (menuButton.getVisibility() == VISIBLE) return;
        menuButton.setVisibility(VISIBLE);
        if (animate) {
            menuButton.setScaleX(0f);
            menuButton.setScaleY(0f);
            menuButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    /** hideMenuButton(animate) */
    public void e(boolean animate) {
        if (menuButton.getVisibility() != VISIBLE) return;
        c(animate);
        menuButton.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            w = Math.max(w, c.getMeasuredWidth());
            h += c.getMeasuredHeight() + (h > 0 ? spacing : 0);
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        // Menu button at the bottom, the others stacked upwards in their declared order from the bottom.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int cx = right - (menuButton.getMeasuredWidth() + c.getMeasuredWidth()) / 2;
            c.layout(cx, bottom - c.getMeasuredHeight(), cx + c.getMeasuredWidth(), bottom);
            bottom -= c.getMeasuredHeight() + spacing;
        }
    }
}
