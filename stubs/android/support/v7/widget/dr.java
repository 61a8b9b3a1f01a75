package android.support.v7.widget;

/** Stand-in for RecyclerView.State: what the list knows while laying out or scrolling. */
public class dr {
    private final RecyclerView recyclerView;

    dr(RecyclerView recyclerView) { this.recyclerView = recyclerView; }

    public int getItemCount() { return recyclerView == null ? 0 : recyclerView.itemCount(); }
}
