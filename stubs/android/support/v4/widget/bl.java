package android.support.v4.widget;

/** Stand-in for SwipeRefreshLayout.OnRefreshListener; {@code a} = onRefresh. */
public interface bl {
    void a();
}
