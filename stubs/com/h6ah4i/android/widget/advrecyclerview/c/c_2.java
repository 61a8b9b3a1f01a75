package com.h6ah4i.android.widget.advrecyclerview.c;

import android.support.v7.widget.du;
import android.view.View;

/** Stand-in for advrecyclerview's AbstractExpandableItemViewHolder. */
public abstract class c_2 extends du {
    public c_2(View itemView) { super(itemView); }
}
