/*
 * Span that reserves and paints a padded box around its text. getSize and draw both use
 * measureWidth, so the space given in layout matches the box drawn. draw paints the background
 * first and then the text over it with the stored colors.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.lornebex.reddit.dash.ui.DensityUtils;

/*
 * Draws the text over a rounded rectangle background.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private Context context;
    private int backgroundColor = 0;
    private int textColor = 0;
    /**
     * Corner radius and padding both hold the DensityUtils.dpToPx result for 3, computed once in
     * the constructor.
     */
    private int cornerRadius;
    private int padding;

    public RoundedBackgroundSpan(Context context, int textColor, int backgroundColor) {
        super();
        this.context = context;
        this.backgroundColor = android.support.v4.b.a_2.b(context, backgroundColor);
        this.textColor = android.support.v4.b.a_2.b(context, textColor);
        this.cornerRadius = DensityUtils.dpToPx(context, 3);
        this.padding = DensityUtils.dpToPx(context, 3);
    }

    private int measureWidth(Paint paint, CharSequence text, int start, int end) {
        // Padding counts on both sides, so text measuring 40 px with 6 px padding gives 52.
        return (int) paint.measureText(text, start, end) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float startX = x;
        int startY = top;
        int width = measureWidth(paint, text, start, end);
        float endX = x + width;
        int endY = bottom;

        int xPadding = padding;
        // The box spans the full line from top to bottom, not just the glyphs.
        RectF rect = new RectF(startX, startY, endX, endY);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The shared paint is left with textColor after this call.
        paint.setColor(textColor);
        canvas.drawText(text, start, end, startX + xPadding, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            // When fm is given, it is filled from the paint and then top is set to ascent. A null
            // fm skips only this step.
            fm.top = fm.ascent;
        }
        return measureWidth(paint, text, start, end);
    }

}
