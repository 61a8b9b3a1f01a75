package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.du;
import android.view.View;

/** Stand-in for advrecyclerview's AbstractDraggableItemViewHolder. */
public abstract class AbstractDraggableItemViewHolder extends du {
    public AbstractDraggableItemViewHolder(View itemView) { super(itemView); }
}
