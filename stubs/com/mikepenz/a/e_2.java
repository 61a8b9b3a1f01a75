package com.mikepenz.a;

import android.view.View;

/** Stand-in for FastAdapter's item click listener: true when the click is handled. */
public interface e_2 {
    boolean a(View view, k adapter, o item, int position);
}
