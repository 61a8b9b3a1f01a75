/*
 * Geometry helpers for views: the theme's action bar height in pixels, replacing a view's left
 * padding given in dp, and hit-testing a point against a view's translated bounds.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.lornebex.reddit.dash.R;

public class ViewUtil {

    public static int getActionBarHeight(Context context) {
        int[] abSize = new int[] {R.attr.actionBarSize};

        // Extract the value in px from the theme
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(abSize);
        // getDimension converts the attribute to pixels, and it returns 0 when the theme lacks the
        // attribute.
        int actionBarHeight = (int) styledAttrs.getDimension(0, 0);

        // Clean up
        styledAttrs.recycle();

        return actionBarHeight;
    }

    public static void setLeftPadding(Context context, View v, int paddingDp) {
        v.setPadding(
                DensityUtils.dpToPx(context, paddingDp),
                v.getPaddingTop(),
                v.getPaddingRight(),
                v.getPaddingBottom());
    }

    public static boolean containsPoint(View v, int x, int y) {
        // Adding 0.5 before truncating rounds positive translations, so 2.6 becomes 3; the bounds
        // are parent coordinates shifted by the translation, and the edges count as inside.
        int translationX = (int)(ViewCompat.getTranslationX(v) + 0.5f);
        int translationY = (int)(ViewCompat.getTranslationY(v) + 0.5f);

        int left = translationX + v.getLeft();
        int right = translationX + v.getRight();
        int top = translationY + v.getTop();
        int bottom = translationY + v.getBottom();

        return x >= left && x <= right &&
                y >= top && y <= bottom;
    }
}
