/*
 * Image view whose measured height follows the drawable's proportions at the given width, unless
 * it has no drawable or uses CENTER_CROP, in which case normal measuring applies.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();

        if (d != null && getScaleType() != ScaleType.CENTER_CROP ) {

            // Takes the width spec's size whatever its mode, and does not call super in this
            // branch.
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // Integer math: width 1080 with a 400x300 drawable gives 1080*300/400 = 810; an
            // intrinsic width of 0 throws ArithmeticException.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
