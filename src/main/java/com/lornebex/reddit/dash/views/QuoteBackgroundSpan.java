/*
 * Draws a quote's stripe inside the leading margin it reserves and, when a background colour is
 * set, fills each line's full width behind the text. Both draw methods borrow the shared Paint and
 * put back what they changed.
 */
package com.lornebex.reddit.dash.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

/**
 * Quote style: a coloured bar on the leading edge of each quoted line, over an optional background.
 */
public class QuoteBackgroundSpan implements LeadingMarginSpan, LineBackgroundSpan {

    private final int backgroundColor;
    private final int stripeColor;
    private final int stripeWidth;
    private final int gap;

    public QuoteBackgroundSpan(int backgroundColor, int stripeColor, int stripeWidth, int gap) {
        this.backgroundColor = backgroundColor;
        this.stripeColor = stripeColor;
        this.stripeWidth = stripeWidth;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The indent is the same on first and later lines: stripe 4 plus gap 8 indents every
        // quoted line by 12 px.
        return stripeWidth + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(stripeColor);
        // dir is +1 for left-to-right and -1 for right-to-left, so the far edge lies on the text
        // side of x: x=300, dir -1, width 4 gives edges 300 and 296.
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        // The paint is also used to draw the text, so its style and colour are restored.
        p.setStyle(style);
        p.setColor(color);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // A value of 0, which is also fully transparent, skips the fill.
        if (backgroundColor == 0) {
            return;
        }
        int color = p.getColor();
        p.setColor(backgroundColor);
        c.drawRect(left, top, right, bottom, p);
        p.setColor(color);
    }
}
