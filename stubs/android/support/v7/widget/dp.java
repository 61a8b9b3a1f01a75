package android.support.v7.widget;

/** Stand-in for RecyclerView.SmoothScroller; {@code d(int)} = setTargetPosition. */
public abstract class dp {
    private int targetPosition = -1;

    /** setTargetPosition */
    public void d(int position) { targetPosition = position; }

    public int getTargetPosition() { return targetPosition; }

    /** Runs the scroll on the given list. */
    abstract void start(RecyclerView recyclerView, LinearLayoutManager layoutManager);
}
