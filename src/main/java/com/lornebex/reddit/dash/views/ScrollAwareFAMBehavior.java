/*
 * Hides a FloatingActionMenu on nested scrolls with positive dyConsumed and shows it on negative
 * ones, after FloatingActionMenuBehavior's own handling. Hidden menus end GONE, and showing fires
 * for any state other than VISIBLE, so both GONE and INVISIBLE menus come back. The animating
 * flag, raised by the hide listeners, keeps a hide from restarting while one runs.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.b.b_2;
import android.support.v4.view.bs;
import android.support.v4.view.ek;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.github.clans.fab.FloatingActionMenu;
import com.lornebex.reddit.dash.R;

public class ScrollAwareFAMBehavior extends FloatingActionMenuBehavior {
    /**
     * Shared by all instances and used by every hide and show path.
     */
    private static final Interpolator interpolator = new b_2();
    boolean animating;

    public ScrollAwareFAMBehavior(Context context, AttributeSet attrs) {
        this.animating = false;
    }

    /**
     * Unlike the single-button behaviors, the menu ends GONE, so it gives up its layout space.
     */
    private void animateOut(final FloatingActionMenu fab) {
        if (Build.VERSION.SDK_INT >= 14) {
            bs.r(fab).e(0.0f).f(0.0f).a(0.0f).a(interpolator).d().a(new ek() {
                public void a(View view) {
                    ScrollAwareFAMBehavior.this.animating = true;
                }

                public void b(View view) {
                    ScrollAwareFAMBehavior.this.animating = false;
                    view.setVisibility(View.GONE);
                }

                public void c(View view) {
                    ScrollAwareFAMBehavior.this.animating = false;
                }
            }).c();
            return;
        }
        // On versions below 14, this uses design_fab_out at a fixed 200 ms, with a listener that
        // raises animating on start, then clears it and sets GONE at the end.
        Animation anim = AnimationUtils.loadAnimation(fab.getContext(), R.anim.design_fab_out);
        anim.setInterpolator(interpolator);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ScrollAwareFAMBehavior.this.animating = true;
            }

            public void onAnimationEnd(Animation animation) {
                ScrollAwareFAMBehavior.this.animating = false;
                fab.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        fab.startAnimation(anim);
    }

    private void animateIn(FloatingActionMenu fab) {
        // Set to VISIBLE first so the animation can be seen on a GONE menu; no listener is
        // attached, so animating is left alone.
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

    @Override
    public void a(CoordinatorLayout coordinatorLayout, FloatingActionMenu child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The superclass handling runs first, before the hide-or-show decision.
        super.a(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateIn(child);
        }
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, FloatingActionMenu child, View directTargetChild, View target, int nestedScrollAxes) {
        // A value of exactly 2 is accepted; other values go to FloatingActionMenuBehavior.
        return nestedScrollAxes == 2 || super.a(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
