/*
 * Shrinks whichever side is too long so the measured box keeps the set width/height ratio, within
 * one percent.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ExoPlayer's AspectRatioFrameLayout: a FrameLayout that shrinks one side to keep the set width/height ratio. */
public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) { this(context, null); }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** width / height; 0 for none. */
    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (aspectRatio <= 0) return;
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (w == 0 || h == 0) return;
        float viewRatio = (float) w / h;
        if (Math.abs(aspectRatio / viewRatio - 1) < 0.01f) return;
        if (aspectRatio > viewRatio) h = (int) (w / aspectRatio); else w = (int) (h * aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
