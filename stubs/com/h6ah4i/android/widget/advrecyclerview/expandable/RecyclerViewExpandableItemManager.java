package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.c.b_2;

/** Stand-in for advrecyclerview's RecyclerViewExpandableItemManager: a tap on a group row expands or collapses it. */
public class RecyclerViewExpandableItemManager {
    private b_2 adapter;
    private RecyclerView recyclerView;
    private j expandListener, collapseListener;
    private float downX, downY;
    private final RecyclerView.OnItemTouchListener taps = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) onTap(rv, e);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
    };

    /** createWrappedAdapter: the expandable adapter is itself the list's adapter. */
    public cv createWrappedAdapter(b_2 adapter) {
        this.adapter = adapter;
        // The list adapter here is the expandable adapter itself, not a separate wrapper as in the
        // library, so both share one set of positions and expanded state.
        return adapter;
    }

    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnItemTouchListener(taps);
    }

    public void release() {
        if (recyclerView != null) recyclerView.removeOnItemTouchListener(taps);
        recyclerView = null;
    }

    public void setOnGroupExpandListener(j listener) { expandListener = listener; }

    public void setOnGroupCollapseListener(j listener) { collapseListener = listener; }

    public boolean isGroupExpanded(int groupPosition) { return adapter.isGroupExpanded(groupPosition); }

    public void expandGroup(int groupPosition) {
        if (adapter.isGroupExpanded(groupPosition)) return;
        adapter.expandGroup(groupPosition);
        if (expandListener != null) expandListener.a(groupPosition, true);
    }

    public void collapseGroup(int groupPosition) {
        if (!adapter.isGroupExpanded(groupPosition)) return;
        adapter.collapseGroup(groupPosition);
        if (collapseListener != null) collapseListener.a(groupPosition, false);
    }

    private void onTap(RecyclerView rv, MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || adapter == null) return;
        int position = rv.getChildAdapterPosition(row);
        int[] at = position < 0 ? null : adapter.locate(position);
        if (at == null || at[1] >= 0) return;
        int group = at[0];
        boolean expand = !adapter.isGroupExpanded(group);
        du holder = (du) rv.findContainingViewHolder(row);
        int x = (int) (e.getX() + rv.getScrollX()), y = (int) (e.getY() + rv.getScrollY());
        if (!adapter.a(holder, group, x, y, expand)) return;
        if (expand) expandGroup(group); else collapseGroup(group);
    }
}
