package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for TextInputLayout: a vertical LinearLayout around its text field (the field shows its own hint). */
public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) { this(context, null); }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
