/*
 * Coordinator behavior for a FloatingActionButton that reacts to Snackbar layouts and
 * AppBarLayouts by shifting the button vertically. The overrides b and c cast the child and
 * delegate to isDependencyView and updateTranslation. updateTranslation first calls the parent's
 * c, then sets translationY from the dependency. The action bar height is read once and cached in
 * toolbarHeight.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.ui.ViewUtil;

public class FloatingActionButtonBehavior extends android.support.design.widget.m {
    /**
     * -1 marks the height as not yet read; the first updateTranslation call fills it.
     */
    private int toolbarHeight = -1;

    public FloatingActionButtonBehavior() {
        super();
    }

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDependencyView(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        // The cast throws ClassCastException if this behavior is attached to anything but a
        // FloatingActionButton.
        return isDependencyView(parent, (FloatingActionButton) child, dependency);
    }

    public boolean updateTranslation(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {
        //noinspection ConstantConditions
        super.c(parent, fab, dependency);

        if (toolbarHeight == -1) {
            toolbarHeight = ViewUtil.getActionBarHeight(fab.getContext());
        }

        // Snackbar: min(0, translationY - height), so a 144 px snackbar at translation 0 lifts the
        // button by 144 and never pushes it down. AppBarLayout: -(bottomMargin + height) scaled by
        // dependency y over toolbar height; margin 16, height 56, y -84 and toolbar 168 give +36.
        float trans = dependency instanceof Snackbar.SnackbarLayout
                ? Math.min(0, dependency.getTranslationY() - dependency.getHeight())
                : -(((android.support.design.widget.p) fab.getLayoutParams())
                .bottomMargin + fab.getHeight()) * (dependency.getY() / toolbarHeight);

        fab.setTranslationY(trans);

        return true;
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        return updateTranslation(parent, (FloatingActionButton) child, dependency);
    }
}
