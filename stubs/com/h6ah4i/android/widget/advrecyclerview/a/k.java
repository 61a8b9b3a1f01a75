package com.h6ah4i.android.widget.advrecyclerview.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cv;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/** Stand-in for advrecyclerview's RecyclerViewDragDropManager: drag rows from where the adapter allows to reorder them. */
public class k {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter wrapped;
    private int dragPosition = -1;
    private View dragged;
    private final RecyclerView.OnItemTouchListener touches = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Drag begins on the touch down itself, with no long press or touch-slop wait as in
            // the library, so a row that allows dragging never receives its own taps.
            return e.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(rv, e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(rv, e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    d();
                    break;
            }
        }
    };

    /** createWrappedAdapter: a list adapter showing the given draggable adapter's items. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public cv a(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof DraggableItemAdapter)) throw new IllegalArgumentException("adapter must implement DraggableItemAdapter");
        wrapped = adapter;
        cv wrapper = new cv() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return adapter.onCreateViewHolder(parent, viewType); }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { adapter.onBindViewHolder(holder, position); }

            @Override public int getItemCount() { return adapter.getItemCount(); }

            @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }

            @Override public long getItemId(int position) { return adapter.getItemId(position); }
        };
        wrapper.setHasStableIds(adapter.hasStableIds());
        // Only full and range-change notices reach the list here; the library's wrapped adapter
        // also passes on inserts, removals and moves.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { wrapper.notifyDataSetChanged(); }

            @Override public void onItemRangeChanged(int positionStart, int itemCount) {
                if (itemCount == 1) wrapper.notifyItemChanged(positionStart); else wrapper.notifyDataSetChanged();
            }
        });
        return wrapper;
    }

    /** attachRecyclerView */
    public void a(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnItemTouchListener(touches);
    }

    /** release */
    public void b() {
        d();
        if (recyclerView != null) recyclerView.removeOnItemTouchListener(touches);
        recyclerView = null;
    }

    /** cancelDrag */
    public void d() {
        if (dragged != null) {
            dragged.setAlpha(1f);
            dragged.setElevation(0);
        }
        dragged = null;
        dragPosition = -1;
    }

    @SuppressWarnings("unchecked")
    private boolean startDrag(RecyclerView rv, MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || wrapped == null) return false;
        int position = rv.getChildAdapterPosition(row);
        RecyclerView.ViewHolder holder = rv.findContainingViewHolder(row);
        int x = (int) (e.getX() + rv.getScrollX()), y = (int) (e.getY() + rv.getScrollY());
        if (position < 0 || !((DraggableItemAdapter) wrapped).onCheckCanStartDrag(holder, position, x, y)) return false;
        dragPosition = position;
        highlight(row);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void moveTo(RecyclerView rv, MotionEvent e) {
        if (dragPosition < 0) return;
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        int target = row == null ? -1 : rv.getChildAdapterPosition(row);
        if (target < 0 || target == dragPosition) return;
        DraggableItemAdapter adapter = (DraggableItemAdapter) wrapped;
        ItemDraggableRange range = adapter.onGetItemDraggableRange(rv.findViewHolderForAdapterPosition(dragPosition), dragPosition);
        if (range != null && (target < range.getStart() || target > range.getEnd())) return;
        // The adapter hears every row crossed as its own move while dragging, unlike the library,
        // which reports one move from start to drop position.
        adapter.onMoveItem(dragPosition, target);
        dragPosition = target;
        RecyclerView.ViewHolder now = rv.findViewHolderForAdapterPosition(target);
        if (now != null) highlight(now.itemView);
    }

    private void highlight(View row) {
        if (dragged != null && dragged != row) {
            dragged.setAlpha(1f);
            dragged.setElevation(0);
        }
        dragged = row;
        row.setAlpha(0.7f);
        row.setElevation(8 * row.getResources().getDisplayMetrics().density);
    }
}
