package com.d.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the small image-view library class ThumbnailImageView extends: a plain ImageView. */
public class d_2 extends ImageView {
    public d_2(Context context) { super(context); }

    public d_2(Context context, AttributeSet attrs) { super(context, attrs); }

    public d_2(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
