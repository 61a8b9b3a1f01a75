package com.h6ah4i.android.widget.advrecyclerview.expandable;

/** Stand-in for advrecyclerview's group expand/collapse listener: a(groupPosition, expanded). */
public interface j {
    void a(int groupPosition, boolean expand);
}
