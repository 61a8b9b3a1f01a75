package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the support CardView: a FrameLayout with a small elevation. */
public class CardView extends FrameLayout {
    public CardView(Context context) { this(context, null); }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getElevation() == 0) setElevation(2 * context.getResources().getDisplayMetrics().density);
    }
}
