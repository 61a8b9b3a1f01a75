/*
 * Draws only an accent-coloured circle with elevation; unlike the library, it ignores its own XML
 * attributes and shows no label.
 */
package com.github.clans.fab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/** Stand-in for the clans FloatingActionButton: a round, raised ImageButton in the theme's accent colour. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) { this(context, null); }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        circle.setColor(found ? accent.data : 0xFF2196F3);
        setBackground(circle);
        setElevation(6 * d);
        setMinimumWidth((int) (56 * d));
        setMinimumHeight((int) (56 * d));
        int pad = (int) (16 * d);
        setPadding(pad, pad, pad, pad);
    }
}
