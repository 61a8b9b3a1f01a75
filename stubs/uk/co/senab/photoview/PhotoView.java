package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Stand-in for PhotoView: an ImageView fitting its image that reports taps (with the tap point) to its view-tap listener. */
public class PhotoView extends ImageView {
    private float lastX, lastY;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnViewTapListener(k listener) {
        setOnClickListener(listener == null ? null : v -> listener.a(v, lastX, lastY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }
}
