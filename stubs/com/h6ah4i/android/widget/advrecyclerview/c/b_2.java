package com.h6ah4i.android.widget.advrecyclerview.c;

import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for advrecyclerview's AbstractExpandableItemAdapter: groups and their children as one list. */
public abstract class b_2 extends cv<du> {
    private static final int GROUP = 0, CHILD = 1;
    private final Set<Integer> expanded = new HashSet<>();

    /** getGroupCount */
    public abstract int b();

    /** getChildCount */
    public abstract int a(int groupPosition);

    /** getGroupId */
    public abstract long d(int groupPosition);

    /** getChildId */
    public abstract long a(int groupPosition, int childPosition);

    /** onCreateGroupViewHolder */
    public abstract du a(ViewGroup parent, int viewType);

    /** onCreateChildViewHolder */
    public abstract du a_(ViewGroup parent, int viewType);

    /** onBindGroupViewHolder */
    public abstract void a(du holder, int groupPosition, int viewType);

    /** onBindChildViewHolder */
    public abstract void a(du holder, int groupPosition, int childPosition, int viewType);

    /** onCheckCanExpandOrCollapseGroup(holder, groupPosition, x, y, expand) */
    public abstract boolean a(du holder, int groupPosition, int x, int y, boolean expand);

    public boolean isGroupExpanded(int groupPosition) { return expanded.contains(groupPosition); }

    public void expandGroup(int groupPosition) {
        if (expanded.add(groupPosition)) y_();
    }

    public void collapseGroup(int groupPosition) {
        if (expanded.remove(groupPosition)) y_();
    }

    /** {group, child} for a list position; child is -1 for a group row. */
    public int[] locate(int position) {
        int p = 0;
        for (int g = 0; g < b(); g++) {
            if (p == position) return new int[]{g, -1};
            p++;
            if (expanded.contains(g)) {
                int n = a(g);
                if (position < p + n) return new int[]{g, position - p};
                p += n;
            }
        }
        return null;
    }

    @Override
    public int z_() {
        int n = 0;
        for (int g = 0; g < b(); g++) n += 1 + (expanded.contains(g) ? a(g) : 0);
        return n;
    }

    @Override
    public int c(int position) { return locate(position)[1] < 0 ? GROUP : CHILD; }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        // Raw ids here, so a group and a child with equal ids collide; the library combines them
        // into distinct list ids.
        return at[1] < 0 ? d(at[0]) : a(at[0], at[1]);
    }

    @Override
    public du b(ViewGroup parent, int viewType) { return viewType == CHILD ? a_(parent, 0) : a(parent, 0); }

    @Override
    public void a(du holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) a(holder, at[0], 0); else a(holder, at[0], at[1], 0);
    }
}
