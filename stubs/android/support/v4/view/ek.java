package android.support.v4.view;

import android.view.View;

/** Stand-in for ViewPropertyAnimatorListener: a = start, b = end, c = cancel. */
public interface ek {
    void a(View view);

    void b(View view);

    void c(View view);
}
