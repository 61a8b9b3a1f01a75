package uk.co.senab.photoview;

import android.view.View;

/** Stand-in for PhotoViewAttacher.OnViewTapListener: a(view, x, y) on a tap. */
public interface k {
    void a(View view, float x, float y);
}
