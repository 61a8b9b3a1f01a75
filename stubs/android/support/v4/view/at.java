package android.support.v4.view;

import android.view.MenuItem;

/** Stand-in for MenuItemCompat.OnActionExpandListener: a = expanded, b = collapsed. */
public interface at {
    boolean a(MenuItem item);

    boolean b(MenuItem item);
}
