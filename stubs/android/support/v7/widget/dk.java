package android.support.v7.widget;

/** Stand-in for RecyclerView.OnScrollListener; {@code a} = onScrolled. */
public abstract class dk {
    /** onScrolled(recyclerView, dx, dy) */
    public void a(RecyclerView recyclerView, int dx, int dy) { }
}
