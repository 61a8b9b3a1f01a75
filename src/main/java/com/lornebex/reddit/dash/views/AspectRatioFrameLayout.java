/*
 * Frame layout that forces its measured size to a stored width/height ratio. onMeasure first
 * measures normally. If the result is off by more than 1%, it keeps the width and recomputes the
 * height when the wanted ratio is wider, or keeps the height and recomputes the width otherwise.
 * It then measures again with exact specs.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 0 is the field's default and means no ratio is set, so the parent's measurement stands.
        if (aspectRatio == 0) {
            return;
        }

        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // relative deviation of the measured ratio from the wanted one
        float aspectRatio = this.aspectRatio / ((float) width / (float) height) - 1;

        if (Math.abs(aspectRatio) <= 0.01f) {
            return;
        }

        // Example: with ratio 16/9, a measured 1080x1080 gives a deviation of about 0.78, so
        // height becomes (int)(1080/1.778) = 607; a measured 1920x900 gives about -0.17, so width
        // becomes (int)(900*1.778) = 1600.
        if (aspectRatio > 0) {
            height = (int) (width / this.aspectRatio);
        } else {
            width = (int) (height * this.aspectRatio);
        }

        int wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int hspec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // This second pass with EXACTLY specs re-measures the children at the corrected size and
        // sets it as the measured size.
        super.onMeasure(wspec, hspec);
    }

    public void setAspectRatio(float aspectRatio) {
        // Skips requestLayout when the value is unchanged; otherwise the new ratio applies on the
        // next measure pass.
        if (this.aspectRatio == aspectRatio) {
            return;
        }

        this.aspectRatio = aspectRatio;
        requestLayout();
    }
}
