package com.mikepenz.iconics.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mikepenz.iconics.IconicsDrawable;

/** Stand-in for the Iconics IconicsImageView: an ImageView showing an IconicsDrawable. */
public class IconicsImageView extends ImageView {
    public IconicsImageView(Context context) { super(context); }

    public IconicsImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setIcon(IconicsDrawable icon) { setImageDrawable(icon); }

    public void setColor(int color) {
        Drawable d = getDrawable();
        if (d instanceof IconicsDrawable) ((IconicsDrawable) d).a(color);
        else if (d != null) d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
