package com.h6ah4i.android.widget.advrecyclerview.draggable;

/** Stand-in for advrecyclerview's DraggableItemAdapter: the adapter side of drag-to-reorder. */
public interface DraggableItemAdapter<T> {
    /** x, y: the touch point in the list's content coordinates. */
    boolean onCheckCanStartDrag(T holder, int position, int x, int y);

    /** null: no limit. */
    ItemDraggableRange onGetItemDraggableRange(T holder, int position);

    void onMoveItem(int fromPosition, int toPosition);
}
