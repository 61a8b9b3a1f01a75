package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Stand-in for the Iconics IconicsDrawable: draws one icon character, sized, padded and coloured as set. */
public class IconicsDrawable extends Drawable {
    private final Context context;
    private final String glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size, padding;

    public IconicsDrawable(Context context, char icon) {
        this.context = context;
        this.glyph = String.valueOf(icon);
        this.size = dp(24);
        paint.setColor(0xFF000000);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private int dp(int dp) { return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f); }

    /** sizeRes */
    public IconicsDrawable h(int dimenRes) { size = context.getResources().getDimensionPixelSize(dimenRes); invalidateSelf(); return this; }

    /** paddingRes */
    public IconicsDrawable e(int dimenRes) { padding = context.getResources().getDimensionPixelSize(dimenRes); invalidateSelf(); return this; }

    /** sizeDp */
    public IconicsDrawable i(int dp) { size = dp(dp); invalidateSelf(); return this; }

    /** paddingDp */
    public IconicsDrawable f(int dp) { padding = dp(dp); invalidateSelf(); return this; }

    /** color */
    public IconicsDrawable a(int color) { paint.setColor(color); invalidateSelf(); return this; }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float inner = Math.max(0, Math.min(b.width(), b.height()) - 2 * padding);
        if (inner <= 0 || glyph.trim().isEmpty()) return;
        paint.setTextSize(inner);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(glyph, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() { return size; }

    @Override
    public int getIntrinsicHeight() { return size; }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); invalidateSelf(); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); invalidateSelf(); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
