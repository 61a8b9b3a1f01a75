/*
 * Converts dp values to whole pixels with the context's display metrics.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
