/*
 * Coordinator behavior for a FloatingActionMenu that reacts to Snackbar layouts and AppBarLayouts
 * by shifting the menu vertically. The overrides b and c cast the child and delegate to
 * isDependencyView and updateTranslation. updateTranslation calls the parent's c first, then sets
 * translationY. The action bar height is read once and cached in toolbarHeight.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.lornebex.reddit.dash.ui.ViewUtil;

public class FloatingActionMenuBehavior extends android.support.design.widget.m {
    /**
     * -1 marks the height as not yet read; the first updateTranslation call fills it.
     */
    private int toolbarHeight = -1;

    public FloatingActionMenuBehavior() {
        super();
    }

    public FloatingActionMenuBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDependencyView(CoordinatorLayout parent, FloatingActionMenu child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        // The cast throws ClassCastException if this behavior is attached to anything but a
        // FloatingActionMenu.
        return isDependencyView(parent, (FloatingActionMenu) child, dependency);
    }

    public boolean updateTranslation(CoordinatorLayout parent, FloatingActionMenu fab, View dependency) {
        //noinspection ConstantConditions
        super.c(parent, fab, dependency);

        if (toolbarHeight == -1) {
            toolbarHeight = ViewUtil.getActionBarHeight(fab.getContext());
        }

        // When fab.b() is false, only child 0's height counts; otherwise the whole menu's height
        // does. With margin 16, y -84 and toolbar 168, a child height of 56 gives +36, and a menu
        // height of 300 gives +158. A snackbar gives min(0, translationY - height).
        float trans = dependency instanceof Snackbar.SnackbarLayout
                ? Math.min(0, dependency.getTranslationY() - dependency.getHeight())
                : -(((android.support.design.widget.p) fab.getLayoutParams()).bottomMargin + (!fab.b() ? fab.getChildAt(0).getHeight() : fab.getHeight())) * (dependency.getY() / toolbarHeight);

        fab.setTranslationY(trans);

        return true;
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        return updateTranslation(parent, (FloatingActionMenu) child, dependency);
    }
}
