package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for appcompat's Toolbar over android.widget.Toolbar (setSupportActionBar makes it the framework action bar). */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
