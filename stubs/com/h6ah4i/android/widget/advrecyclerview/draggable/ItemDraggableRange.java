package com.h6ah4i.android.widget.advrecyclerview.draggable;

/** Stand-in for advrecyclerview's ItemDraggableRange: the positions (inclusive) a dragged item may move within. */
public class ItemDraggableRange {
    private final int start, end;

    public ItemDraggableRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() { return start; }

    public int getEnd() { return end; }
}
