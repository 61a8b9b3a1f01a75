/*
 * Coordinator behavior for a FloatingActionButton that hides it on nested scrolls with positive
 * dyConsumed, shows it again on negative ones, and lifts it above a Snackbar. The one-letter
 * superclass callbacks are overridden only to cast the child and forward to the typed methods
 * here. Hiding and showing share the animating flag: the hide listeners raise and clear it, and
 * handleNestedScroll will not start a second hide while it is set. SDK 14 and later use the
 * chained bs calls; older versions load the design_fab_out and design_fab_in animations instead.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar.SnackbarLayout;
import android.support.design.widget.m;
import android.support.v4.view.b.b_2;
import android.support.v4.view.bs;
import android.support.v4.view.ek;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.github.clans.fab.FloatingActionButton;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.ViewUtil;

public class NavigationFABBehavior extends m {
    /**
     * Static, so every instance of this behavior shares one interpolator.
     */
    private static final Interpolator interpolator = new b_2();
    private int navBarHeight;
    /**
     * Raised by the hide listener's first callback and cleared by the other two, so a hide is not
     * restarted while one runs.
     */
    boolean animating;

    public NavigationFABBehavior() {
        this.navBarHeight = -1;
        this.animating = false;
    }

    public NavigationFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.navBarHeight = -1;
        this.animating = false;
    }

    /**
     * The first three chained values are driven to 0. The view becomes INVISIBLE, not GONE,
     * only once the animation ends, so it keeps its layout slot.
     */
    private void animateOut(final FloatingActionButton fab) {
        if (Build.VERSION.SDK_INT >= 14) {
            bs.r(fab).e(0.0f).f(0.0f).a(0.0f).a(interpolator).d().a(new ek() {
                public void a(View view) {
                    NavigationFABBehavior.this.animating = true;
                }

                public void b(View view) {
                    NavigationFABBehavior.this.animating = false;
                    view.setVisibility(View.INVISIBLE);
                }

                public void c(View view) {
                    NavigationFABBehavior.this.animating = false;
                }
            }).c();
            return;
        }
        // On versions below 14, the listener mirrors the chained one: it raises animating on
        // start, then clears it and sets INVISIBLE at the end.
        Animation anim = AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_out);
        anim.setInterpolator(interpolator);
        // Fixed at 200 ms after loading, so the resource's own duration does not apply.
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                NavigationFABBehavior.this.animating = true;
            }

            public void onAnimationEnd(Animation animation) {
                NavigationFABBehavior.this.animating = false;
                fab.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        fab.startAnimation(anim);
    }

    private void animateIn(FloatingActionButton fab) {
        // Made VISIBLE first, since an INVISIBLE view shows no animation; the chain passes a null
        // listener, so showing never changes animating.
        fab.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 14) {
            bs.r(fab).e(1.0f).f(1.0f).a(1.0f).a(interpolator).d().a((ek) null).c();
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_in);
        anim.setDuration(200);
        anim.setInterpolator(interpolator);
        fab.startAnimation(anim);
    }

    // The untyped Behavior callbacks forward to the FloatingActionButton variants below.
    @Override
    public void a(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, (FloatingActionButton) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.a(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed hides and negative shows; zero does nothing. Showing checks only for
        // INVISIBLE, the state hiding leaves behind, and a running hide does not block it.
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            animateIn(child);
        }
    }

    /**
     * Accepts when nestedScrollAxes is exactly 2, and otherwise defers to the superclass answer.
     */
    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean isSnackbarDependent(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Both a SnackbarLayout and an AppBarLayout count as a dependency, but updateForSnackbar
        // moves the button only for a SnackbarLayout.
        return (dependency instanceof SnackbarLayout) || (dependency instanceof AppBarLayout);
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == 2 || super.a(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        return isSnackbarDependent(parent, (FloatingActionButton) child, dependency);
    }

    public boolean updateForSnackbar(CoordinatorLayout parent, FloatingActionButton child, View snackbar) {
        super.c(parent, child, snackbar);
        if (this.navBarHeight == -1) {
            this.navBarHeight = ViewUtil.getActionBarHeight(child.getContext());
        }
        if (!(snackbar instanceof SnackbarLayout)) {
            // An AppBarLayout dependency returns false here and leaves the button's translation as
            // it is.
            return false;
        }
        // Lifts the button by the part of the snackbar still showing: height 120 at translationY 0
        // gives -120, at translationY 40 gives -80, and at 120 or more gives 0.
        float tY = Math.min(0.0f, snackbar.getTranslationY() - ((float) snackbar.getHeight()));
        child.setTranslationY(tY);
        return true;
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        return updateForSnackbar(parent, (FloatingActionButton) child, dependency);
    }
}
