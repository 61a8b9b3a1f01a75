/*
 * Coordinator behavior for a FloatingActionButton with the same hide-on-scroll logic as
 * NavigationFABBehavior. Its dependency test, however, accepts only a SnackbarLayout, and it also
 * overrides a fourth callback, d. The one-letter callbacks cast the child and forward to the typed
 * methods. updateForSnackbar lifts the button above a snackbar, and d forwards to keepAboveBottom,
 * which pulls the button up when its bottom passes the parent's. The animating flag, set by the
 * hide listeners, keeps a running hide from being restarted.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.os.Build;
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

public class ScrollAwareFABBehavior extends m {
    /**
     * One interpolator shared by every instance and used by both hide paths and both show paths.
     */
    private static final Interpolator interpolator = new b_2();
    /**
     * Written only by the hide listeners; handleNestedScroll starts a hide only while it is false.
     */
    boolean animating;

    public ScrollAwareFABBehavior() {
        this.animating = false;
    }

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        this.animating = false;
    }

    /**
     * Ends with INVISIBLE, so the button keeps its place in the layout while hidden.
     */
    private void animateOut(final FloatingActionButton fab) {
        if (Build.VERSION.SDK_INT >= 14) {
            bs.r(fab).e(0.0f).f(0.0f).a(0.0f).a(interpolator).d().a(new ek() {
                public void a(View view) {
                    ScrollAwareFABBehavior.this.animating = true;
                }

                public void b(View view) {
                    ScrollAwareFABBehavior.this.animating = false;
                    view.setVisibility(View.INVISIBLE);
                }

                public void c(View view) {
                    ScrollAwareFABBehavior.this.animating = false;
                }
            }).c();
            return;
        }
        // On versions below 14, this loads design_fab_out, fixes it at 200 ms, and mirrors the
        // chained listener so the button ends INVISIBLE.
        Animation anim = AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_out);
        anim.setInterpolator(interpolator);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ScrollAwareFABBehavior.this.animating = true;
            }

            public void onAnimationEnd(Animation animation) {
                ScrollAwareFABBehavior.this.animating = false;
                fab.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        fab.startAnimation(anim);
    }

    private void animateIn(FloatingActionButton fab) {
        // The button is made visible before the animation starts; neither show path has a
        // listener, so animating stays as the last hide left it.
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
        // Positive dyConsumed hides a visible, idle button; negative dyConsumed shows only an
        // INVISIBLE one, so a GONE button stays hidden; zero does nothing.
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            animateIn(child);
        }
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean isSnackbarDependent(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof SnackbarLayout;
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // A value of exactly 2 is accepted outright; any other value takes the superclass answer.
        return nestedScrollAxes == 2 || super.a(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        return isSnackbarDependent(parent, (FloatingActionButton) child, dependency);
    }

    public boolean updateForSnackbar(CoordinatorLayout parent, FloatingActionButton child, View snackbar) {
        super.c(parent, child, snackbar);
        // The method returns true even when the dependency is not a SnackbarLayout, in which case
        // the translation is left alone.
        if (snackbar instanceof SnackbarLayout) {
            // Example: a snackbar 100 tall at translationY 30 gives -70, and at translationY 100
            // or more gives 0.
            float tY = Math.min(0.0f, snackbar.getTranslationY() - ((float) snackbar.getHeight()));
            child.setTranslationY(tY);
        }
        return true;
    }

    public void keepAboveBottom(CoordinatorLayout parent, FloatingActionButton child, View snackbar) {
        super.d(parent, child, snackbar);
        // Only ever moves the button up: parent bottom 1000 with button bottom 1040 gives -40,
        // while button bottom 900 gives min(0, 100) = 0.
        child.setTranslationY((float) Math.min(0, parent.getBottom() - child.getBottom()));
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        return updateForSnackbar(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public void d(CoordinatorLayout parent, View child, View dependency) {
        keepAboveBottom(parent, (FloatingActionButton) child, dependency);
    }
}
