package android.support.v4.view.b;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Stand-in for FastOutSlowInInterpolator: the framework path interpolator with the same curve. */
public class b_2 implements Interpolator {
    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) { return curve.getInterpolation(input); }
}
