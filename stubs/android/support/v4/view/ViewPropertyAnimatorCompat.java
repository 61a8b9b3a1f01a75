package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/** Stand-in for ViewPropertyAnimatorCompat (what bs.r(View) returns), over the framework ViewPropertyAnimator. */
public final class ViewPropertyAnimatorCompat {
    private final View view;
    private final ViewPropertyAnimator animator;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
        this.animator = view.animate();
    }

    /** scaleX */
    public ViewPropertyAnimatorCompat e(float value) { animator.scaleX(value); return this; }

    /** scaleY */
    public ViewPropertyAnimatorCompat f(float value) { animator.scaleY(value); return this; }

    /** alpha */
    public ViewPropertyAnimatorCompat a(float value) { animator.alpha(value); return this; }

    /** rotation */
    public ViewPropertyAnimatorCompat d(float value) { animator.rotation(value); return this; }

    /** setInterpolator */
    public ViewPropertyAnimatorCompat a(Interpolator interpolator) { animator.setInterpolator(interpolator); return this; }

    /** withLayer */
    public ViewPropertyAnimatorCompat d() { animator.withLayer(); return this; }

    /** setListener */
    public ViewPropertyAnimatorCompat a(ek listener) {
        if (listener == null) {
            animator.setListener(null);
        } else {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationStart(Animator animation) { listener.a(view); }

                @Override public void onAnimationEnd(Animator animation) { listener.b(view); }

                @Override public void onAnimationCancel(Animator animation) { listener.c(view); }
            });
        }
        return this;
    }

    /** start */
    public void c() { animator.start(); }
}
