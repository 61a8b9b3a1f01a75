package com.mikepenz.a.b;

import android.support.v7.widget.du;
import android.view.View;

/** Stand-in for FastAdapter's ViewHolderFactory: makes the holder for an item's view. */
public interface c_2<VH extends du> {
    VH b(View view);
}
