package a.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the small text-view library class LinkTypeView extends: a plain TextView. */
public class a_2 extends TextView {
    public a_2(Context context) { super(context); }

    public a_2(Context context, AttributeSet attrs) { super(context, attrs); }
}
