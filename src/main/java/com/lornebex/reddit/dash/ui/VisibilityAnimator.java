package com.lornebex.reddit.dash.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class VisibilityAnimator {

    /**
     * Creates a ValueAnimator instance using the support library interpolator,
     * an update listener that applies the animated value as the view's height
     * and the specified from and to value range.
     *
     * @param from the height to start from
     * @param to the height to animate to
     * @param view the view to modify
     * @return A ValueAnimator instance with the interpolator,
     * a custom AnimatorUpdateListener and the specified from/to value range
     */
    private static ValueAnimator createAnimator(int from, int to, final View view) {
        // An integer animator, so the update listener can cast each animated value to Integer.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new android.support.v4.view.b.b_2());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each frame writes the height into the existing layout params; setLayoutParams
                // then asks for a new layout pass.
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public static void show(View view) {
        // An UNSPECIFIED height spec lets the view report its full natural height, not one bounded
        // by its current, possibly zero, height. The width is bounded by the parent's inner width
        // when known, so wrapping content is measured at the width it will be shown with.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            int available = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                available -= mlp.leftMargin + mlp.rightMargin;
            }
            if (available > 0) {
                specWidth = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
            }
        }
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Made visible first so the growing height shows from the first frame.
        view.setVisibility(View.VISIBLE);
        view.measure(specWidth, specHeight);

        ValueAnimator animator = createAnimator(0, view.getMeasuredHeight(), view);
        animator.start();
    }


    public static void hide(final View view) {
        // Starts from the current laid-out height; a view not yet laid out reports 0, so nothing
        // visibly shrinks.
        ValueAnimator animator = createAnimator(view.getHeight(), 0, view);

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only once the height reaches 0, so the collapse stays visible. The
                // height param stays 0 afterwards, and show starts again from 0.
                view.setVisibility(View.GONE);
            }
        });

        animator.start();
    }
}
